/*
 * Checks the home screen against the shipped database. The custom action bar must carry the Pashto
 * app name, and the three joke slots, the two buttons and the banner must all show. Tapping the
 * second slot must open the joke screen for that same joke.
 */
package com.bribevio.pashtojokes

import android.view.View
import android.widget.TextView
import com.bribevio.pashtojokes.activities.JokeActivity
import com.bribevio.pashtojokes.data.DatabaseManager
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun homeShowsThreeShippedJokesTheButtonsAndTheBanner() {
        val home = launchHome()
        // The slots may hold any shipped jokes, so each one is only checked for membership among
        // the titles of all categories.
        val shipped = DatabaseManager(home).categories.flatMap { DatabaseManager(home).getJokes(it.id) }.map { it.title }

        val actionBarTitle = home.supportActionBar!!.customView.findViewById<TextView>(R.id.titleTextView)
        assertEquals(home.getString(R.string.app_name_pashto), actionBarTitle.text.toString())
        listOf(R.id.joke1, R.id.joke2, R.id.joke3).forEach { assertTrue(home.text(it) in shipped) }
        assertEquals(home.getString(R.string.favorites), home.text(R.id.favoritesButton))
        assertEquals(home.getString(R.string.categories), home.text(R.id.categoriesButton))
        assertTrue(home.findViewById<AdView>(R.id.adView).isShown)
    }

    @Test
    fun tappingAJokeOpensItsJokeScreen() {
        val home = launchHome()
        val title = home.text(R.id.joke2)
        home.findViewById<View>(R.id.joke2).performClick()

        val joke = next<JokeActivity>(home).get()
        // The "joke" extra is the only link between the slot and the joke, so the shown joke is
        // looked up by it.
        val shown = DatabaseManager(joke).getJoke(joke.intent.getIntExtra("joke", 0))
        assertEquals(title, shown.title)
        assertEquals(title, joke.text(R.id.title))
        assertEquals(shown.description, joke.text(R.id.description))
    }
}
