/*
 * Follows the favorites screen through three states. With nothing marked, it shows the no_favorite
 * toast and a list with no adapter. With one joke marked through DatabaseManager, it shows one row
 * that opens that joke. A second joke marked while the user is away shows up when the screen comes
 * back.
 */
package com.bribevio.pashtojokes

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.bribevio.pashtojokes.activities.FavoriteActivity
import com.bribevio.pashtojokes.activities.JokeActivity
import com.bribevio.pashtojokes.data.DatabaseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FavoriteActivityTest {

    @Test
    fun favoritesListWhatIsMarkedAndRereadOnComingBack() {
        val home = launchHome()
        home.findViewById<View>(R.id.favoritesButton).performClick()
        val empty = next<FavoriteActivity>(home).get()
        assertEquals(home.getString(R.string.no_favorite), ShadowToast.getTextOfLatestToast())
        assertEquals(null, empty.findViewById<RecyclerView>(R.id.recyclerView).adapter)

        // The first screen showed no favorites, so this toggle marks joke 4.
        val joke = DatabaseManager(home).getJoke(4)
        DatabaseManager(home).addRemoveFavorite(joke)
        home.findViewById<View>(R.id.favoritesButton).performClick()
        val controller = next<FavoriteActivity>(home)
        val favorites = controller.get()
        val row = favorites.rows().single()
        assertEquals(joke.title, row.findViewById<TextView>(R.id.title).text.toString())

        row.findViewById<View>(R.id.cardView).performClick()
        assertEquals(4, next<JokeActivity>(favorites).get().intent.getIntExtra("joke", 0))

        DatabaseManager(home).addRemoveFavorite(DatabaseManager(home).getJoke(1))
        // The screen does not refresh in place on restart. It finishes and starts itself again,
        // and the new instance reads both marked jokes.
        controller.pause().stop().restart()
        assertTrue(favorites.isFinishing)
        val reread = next<FavoriteActivity>(favorites).get()
        assertEquals(2, reread.rows().size)
    }
}
