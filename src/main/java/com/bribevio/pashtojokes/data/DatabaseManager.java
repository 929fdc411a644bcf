/*
 * Reads categories and jokes from a SQLite database and toggles a joke's favorite flag, with
 * database, table and column names all taken from app resources. The constructor opens the
 * database once into the db field. Every read method queries that shared handle and closes it
 * before returning, so each instance serves a single read. Read failures are logged and yield an
 * empty list or null instead of an exception. addRemoveFavorite gets its own writable handle from
 * the helper and closes that one instead.
 */
package com.bribevio.pashtojokes.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bribevio.pashtojokes.R;
import com.bribevio.pashtojokes.models.Category;
import com.bribevio.pashtojokes.models.Joke;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DatabaseManager {

    /**
     * Kept after construction so addRemoveFavorite can ask it for a writable database.
     */
    private DatabaseHelper dbHelper;
    /**
     * Used on every call to look up table and column names in resources.
     */
    private final Context context;
    /**
     * Read handle opened once in the constructor and closed by whichever read method runs first.
     */
    private SQLiteDatabase db;



    public DatabaseManager(Context ctx) {
        this.context = ctx;
        // Name and version are read from resources, so context must already be assigned, as the
        // line above does.
        dbHelper = new DatabaseHelper(context,getDB_NAME(),getDBVersion());
        // open data base
        db = dbHelper.openDataBase();
    }
    /**
     * get all categories
     * @return list of all categories
     */
    public List<Category> getCategories() {
        List<Category> categoryList = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + getTABLE_CAT(), null);
            cursor.moveToFirst();
            // On an empty result moveToFirst leaves the cursor after the last row, so this check
            // skips the loop and the list stays empty.
            if (!cursor.isAfterLast()) {
                do {
                    // Columns are read by position 0 to 3, so the table's column order must match
                    // the Category constructor's parameter order.
                    Category category = new Category(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),cursor.getString(3));
                    categoryList.add(category);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());
        }
        // Runs even when the query failed, so any later read on this instance meets a closed
        // handle.
        db.close();
        return categoryList;
    }


    /**
     * get all jokes filter by category id
     * @param cat_id filter category id
     * @return list of jokes
     */
    public List<Joke> getJokes(Integer cat_id) {
        List<Joke> jokeList = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + getTABLE_JOKES() + " WHERE " + getCOL_J_CAT() + " = '" + cat_id + "'", null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    // Five positional columns map onto Joke; the other joke queries use the same
                    // mapping, so a schema change must update all of them.
                    Joke joke = new Joke(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getInt(4));
                    jokeList.add(joke);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());
        }
        db.close();
        return jokeList;
    }


    /**
     * get 3 random jokes
     * @return list of jokes
     */
    public List<Joke> getRandomJokes() {
        List<Joke> jokeList = new ArrayList<>();
        // Stays 0 if the count query fails, which then skips the random picks below.
        int total = 0;
        try {
            Cursor cursor = db.rawQuery("SELECT " + getCOL_J_ID() + " FROM " + getTABLE_JOKES(), null);
            total = cursor.getCount();
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();

        }

        // With three or fewer jokes no picks are made and the list comes back empty.
        if(total > 3){
            Random rand = new Random();
            for (int i = 0; i < 3; i++) {
                // nextInt(total) yields 0 to total-1, so with total 10 the id falls in 1 to 10.
                // This treats ids as running from 1 to the row count. The three draws are
                // independent, so a joke can appear twice, and an id with no row adds nothing.
                int jokeNumber = rand.nextInt(total) + 1;
                //get 3 jokes by random selected joke number
                try {
                    Cursor cursor = db.rawQuery("SELECT * FROM " + getTABLE_JOKES() + " WHERE " + getCOL_J_ID() + " = '" + jokeNumber + "'", null);
                    cursor.moveToFirst();
                    if (!cursor.isAfterLast()) {
                        do {
                            Joke joke = new Joke(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), cursor.getInt(4));
                            jokeList.add(joke);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("DB ERROR", ex.toString());
                }
            }
        }

        db.close();
        return jokeList;
    }


    /**
     * get joke by id
     * @param j_id joke id
     * @return jokes
     */
    public Joke getJoke(Integer j_id) {
        Joke joke = null;
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + getTABLE_JOKES() + " WHERE " + getCOL_J_ID() + " = '" + j_id + "'", null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    // Each row overwrites joke, so the last matching row wins; with no match the
                    // method returns null.
                    joke = new Joke(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),cursor.getString(3), cursor.getInt(4));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());
        }
        db.close();
        return joke;
    }


    /**
     * get all fav jokes
     * @return list of jokes
     */
    public List<Joke> getFavJokes() {
        List<Joke> jokeList = new ArrayList<>();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + getTABLE_JOKES() + " WHERE " + getCOL_J_FAV() + " = '1'" , null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                do {
                    Joke joke = new Joke(cursor.getInt(0), cursor.getString(1), cursor.getInt(2),    cursor.getString(3), cursor.getInt(4));
                    jokeList.add(joke);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("DB ERROR", ex.toString());
        }
        db.close();
        return jokeList;
    }


    /**
     * add/remove joke to/from favorite
     * @param joke joke object
     */
    public boolean addRemoveFavorite(Joke joke) {
        // Builds a toggle: a favorite value of 1 becomes 0, any other value becomes 1. The WHERE
        // clause names the column id literally instead of using getCOL_J_ID.
        String sql = "UPDATE " + getTABLE_JOKES() + " SET " + getCOL_J_FAV() + "='1' WHERE id="+ joke.getId();
        if(joke.getFavorite() == 1){
            sql = "UPDATE " + getTABLE_JOKES() + " SET " + getCOL_J_FAV() + "='0' WHERE id="+ joke.getId();
        }
        // This local shadows the field, so the shared read handle is neither used nor closed here.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL(sql);
        } catch (Exception ex) {
            ex.printStackTrace();
            db.close(); // Closing database connection
            // The error is reported only through this false return, after the handle is closed.
            return false;
        }
        db.close(); // Closing database connection
        return true;

    }


    /**
     * Each getter below resolves its name from resources on every call; nothing is cached.
     */
    @SuppressWarnings("unused")
    public String getCOL_C_ID() {
        return context.getResources().getString(R.string.col_cat_id);
    }

    @SuppressWarnings("unused")
    public String getCOL_C_NAME() {
        return context.getResources().getString(R.string.col_cat_name);
    }

    @SuppressWarnings("unused")
    public String getCOL_C_TOTAL_J() {
        return context.getResources().getString(R.string.col_cat_total_j);
    }

    public String getCOL_C_IMAGE() {
        return context.getResources().getString(R.string.col_c_image);
    }

    private String getCOL_J_ID() {
        return context.getResources().getString(R.string.col_joke_id);
    }

    @SuppressWarnings("unused")
    public String getCOL_J_TITLE() {
        return context.getResources().getString(R.string.col_joke_title);
    }

    private String getCOL_J_CAT() {
        return context.getResources().getString(R.string.col_joke_cat);
    }

    @SuppressWarnings("unused")
    public String getCOL_J_DESC() {
        return context.getResources().getString(R.string.col_joke_desc);
    }

    private String getCOL_J_FAV() {
        return context.getResources().getString(R.string.col_joke_fav);
    }

    /**
     * Read only in the constructor, together with getDBVersion, to build the helper.
     */
    private String getDB_NAME() {
        return context.getResources().getString(R.string.db_name);
    }

    private String getTABLE_CAT() {
        return context.getResources().getString(R.string.table_categories);
    }

    private String getTABLE_JOKES() {
        return context.getResources().getString(R.string.table_jokes);
    }

    /**
     * Integer resource handed to the helper as the database version.
     */
    private int getDBVersion() {
        return context.getResources().getInteger(R.integer.db_version);
    }
}
