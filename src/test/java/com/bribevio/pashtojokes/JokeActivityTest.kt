/*
 * Opens the single-joke screen straight from an intent carrying the "joke" int extra. It checks
 * what the screen shows with no extra, a known id and an unknown id. It checks how the favorite
 * item toggles both the stored flag and its icon, and what the share item starts. It also checks
 * the opening counter kept under "counter" in the "pashtojokes" preferences.
 */
package com.bribevio.pashtojokes

import android.content.Context
import android.content.Intent
import android.support.v7.view.menu.ActionMenuItemView
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.bribevio.pashtojokes.activities.JokeActivity
import com.bribevio.pashtojokes.data.DatabaseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class JokeActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * With a null id no extra is put at all, and the first test expects the screen to show joke 1
     * then.
     */
    private fun openJoke(id: Int? = null): JokeActivity {
        val intent = Intent(app, JokeActivity::class.java)
        if (id != null) intent.putExtra("joke", id)
        return open<JokeActivity>(intent).get()
    }

    /** The action bar's button for a menu_joke item, as the user sees it. */
    private fun JokeActivity.menuButton(id: Int) = findViewById<ActionMenuItemView>(id)

    /**
     * createdFromResId is the drawable resource the icon was loaded from, so icons are compared by
     * resource id.
     */
    private fun ActionMenuItemView.iconId() = shadowOf(itemData.icon).createdFromResId

    @Test
    fun jokeScreenShowsTheJokeAndFallsBackOrWarns() {
        val first = DatabaseManager(app).getJoke(1)
        val noExtra = openJoke()
        assertEquals(app.getString(R.string.joke_pa), noExtra.text(R.id.titleTextView))
        assertEquals(first.title, noExtra.text(R.id.title))
        assertEquals(first.description, noExtra.text(R.id.description))
        assertTrue(noExtra.findViewById<TextView>(R.id.description).movementMethod is ScrollingMovementMethod)

        // getJoke gives null for 999, so the screen must toast and leave both texts empty.
        val missing = openJoke(999)
        assertEquals("Something went wrong. Try again!", ShadowToast.getTextOfLatestToast())
        assertEquals("", missing.text(R.id.title))
        assertEquals("", missing.text(R.id.description))
    }

    @Test
    fun favoriteItemTogglesTheStoredFlagAndItsIcon() {
        val screen = openJoke(2)
        val favorite = screen.menuButton(R.id.favorite)
        assertEquals(R.drawable.ic_favorite_border_black_24dp, favorite.iconId())

        favorite.performClick()
        assertEquals(app.getString(R.string.added_favorite), ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.ic_favorite_black_24dp, favorite.iconId())
        assertEquals(1, DatabaseManager(app).getJoke(2).favorite)
        // A new screen for joke 2 must read the flag back from the database to start with the
        // filled icon.
        assertEquals(R.drawable.ic_favorite_black_24dp, openJoke(2).menuButton(R.id.favorite).iconId())

        favorite.performClick()
        assertEquals(app.getString(R.string.removed_favorite), ShadowToast.getTextOfLatestToast())
        assertEquals(R.drawable.ic_favorite_border_black_24dp, favorite.iconId())
        assertEquals(0, DatabaseManager(app).getJoke(2).favorite)
    }

    @Test
    fun shareItemOffersTheJokeTextToAChooser() {
        val screen = openJoke(3)
        screen.menuButton(R.id.share).performClick()

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(app.getString(R.string.share_joke_pa), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser carries the real ACTION_SEND intent under EXTRA_INTENT, and that inner
        // intent holds the joke's description.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(DatabaseManager(app).getJoke(3).description, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun eachOpeningCountsAndBackAfterTheTenthResetsTheCounter() {
        val prefs = app.getSharedPreferences("pashtojokes", Context.MODE_PRIVATE)
        // Each opening adds one to the counter, so a first opening stores 1. The default of -1
        // shows up when nothing was stored.
        val early = openJoke(1)
        assertEquals(1, prefs.getInt("counter", -1))
        early.onBackPressed()
        assertTrue(early.isFinishing)
        assertEquals(1, prefs.getInt("counter", -1))

        // Seeding 10 makes this opening store 11, which is past ten, so leaving must reset the
        // counter to 0. A back press below that leaves it unchanged.
        prefs.edit().putInt("counter", 10).commit()
        val tenth = openJoke(1)
        assertEquals(11, prefs.getInt("counter", -1))
        // Leaving goes through the up button, android.R.id.home, rather than back.
        shadowOf(tenth).clickMenuItem(android.R.id.home)
        assertTrue(tenth.isFinishing)
        assertEquals(0, prefs.getInt("counter", -1))
    }
}
