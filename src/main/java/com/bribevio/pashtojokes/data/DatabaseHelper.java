/*
 * Builds the jokes database from an SQL script in the app's assets. SQLiteOpenHelper calls
 * onCreate only when no database file of that name exists, so the script runs once. onUpgrade is
 * empty, so a higher version leaves the existing data as it is.
 */
package com.bribevio.pashtojokes.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the jokes database, which is built once from the SQL script shipped in the assets.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String SCRIPT = "jokes.sql";

    private final Context context;

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    /**
     * @return the open database; DatabaseManager closes it after each read
     */
    public SQLiteDatabase openDataBase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open(SCRIPT)) {
            // One statement a line, each ending in ';'.
            Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\n");
            // Each token is one statement without its ';' and newline. A ';' that is not followed
            // by a newline does not split a statement.
            while (statements.hasNext()) {
                db.execSQL(statements.next());
            }
        } catch (IOException ex) {
            // onCreate cannot throw IOException, so a missing script makes the open fail with an
            // unchecked exception instead.
            throw new IllegalStateException("Cannot read " + SCRIPT, ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The shipped database has a single version, so there is nothing to upgrade.
    }
}
