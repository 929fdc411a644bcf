/*
 * Drives browsing by category. The home screen's categories button leads to a list whose rows must
 * match DatabaseManager's categories one for one. Tapping a row leads to that category's jokes and
 * then to a joke. Each next screen is built from the intent that the previous click started.
 */
package com.bribevio.pashtojokes

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bribevio.pashtojokes.activities.CategoriesActivity
import com.bribevio.pashtojokes.activities.JokeActivity
import com.bribevio.pashtojokes.activities.JokesActivity
import com.bribevio.pashtojokes.data.DatabaseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    private fun openCategories(): CategoriesActivity {
        val home = launchHome()
        home.findViewById<View>(R.id.categoriesButton).performClick()
        return next<CategoriesActivity>(home).get()
    }

    @Test
    fun categoriesListEveryCategoryWithItsTotalAndImage() {
        val screen = openCategories()
        val categories = DatabaseManager(screen).categories
        // Two or more categories are needed because the second test taps the row at index 1.
        assertTrue(categories.size >= 2)

        val rows = screen.rows()
        assertEquals(categories.size, rows.size)
        // zip pairs categories and rows by position, so the list must keep DatabaseManager's
        // order.
        categories.zip(rows).forEach { (category, row) ->
            assertEquals(category.name, row.findViewById<TextView>(R.id.name).text.toString())
            assertEquals(category.totalJokes.toString(), row.findViewById<TextView>(R.id.totalJokes).text.toString())
            val image = row.findViewById<ImageView>(R.id.imageView).drawable
            val expected = screen.resources.getIdentifier(category.image, "drawable", screen.packageName)
            // getIdentifier gives 0 for an unknown drawable name. Ruling that out keeps the
            // resource comparison below from passing on two zeros.
            assertTrue(expected != 0)
            assertEquals(expected, shadowOf(image).createdFromResId)
        }
    }

    @Test
    fun aCategoryListsOnlyItsJokesAndOpensOne() {
        val categories = openCategories()
        val category = DatabaseManager(categories).categories[1]
        categories.rows()[1].findViewById<View>(R.id.cardView).performClick()

        val jokes = next<JokesActivity>(categories).get()
        // The category travels as the int extra "cat"; 0 is only the fallback when the extra is
        // missing.
        assertEquals(category.id, jokes.intent.getIntExtra("cat", 0))
        val expected = DatabaseManager(jokes).getJokes(category.id)
        assertEquals(category.totalJokes, expected.size)
        assertEquals(expected.map { it.title }, jokes.rows().map { it.findViewById<TextView>(R.id.title).text.toString() })

        jokes.rows()[0].findViewById<View>(R.id.cardView).performClick()
        val joke = next<JokeActivity>(jokes).get()
        assertEquals(expected[0].title, joke.text(R.id.title))
    }
}
