/*
 * Helpers that the Robolectric tests use to move through the app one activity at a time. A click
 * only records the intent it starts. next builds and shows the activity that intent names, and
 * text and rows read what a screen displays.
 */
package com.bribevio.pashtojokes

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bribevio.pashtojokes.activities.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity, shown. */
fun launchHome(): HomeActivity {
    val app = RuntimeEnvironment.getApplication()
    // The launcher entry comes from the manifest, so !! throws if none is declared for the
    // package.
    return open<HomeActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).get()
}

/** Opens the screen that [from] started last, as Android would. */
fun <T : Activity> next(from: Activity): ActivityController<T> = open(shadowOf(from).nextStartedActivity)

/** Creates, starts and shows the activity that [intent] names. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> open(intent: Intent): ActivityController<T> =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The rows of the screen's recyclerView, one for each item of its adapter. */
fun Activity.rows(): List<View> {
    val list = findViewById<RecyclerView>(R.id.recyclerView)
    // findViewHolderForAdapterPosition has holders only for rows that are laid out, so a list
    // longer than the screen throws at !!.
    return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
}
