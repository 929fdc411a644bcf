/*
 * Checks the queries on the database built from the shipped script. Each category's jokes carry
 * its id and match its totalJokes in number. randomJokes gives three jokes that getJoke finds
 * again by id, and id 999 gives null. addRemoveFavorite flips a joke's flag both ways.
 */
package com.bribevio.pashtojokes.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the screens rest on, on the shipped database. Each read closes its handle, so each takes a new manager. */
@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun db() = DatabaseManager(app)

    @Test
    fun jokesOfACategoryAreOnlyThatCategorysAndMatchItsTotal() {
        val categories = db().categories
        assertTrue(categories.size >= 2)
        for (category in categories) {
            val jokes = db().getJokes(category.id)
            assertEquals(category.totalJokes, jokes.size)
            assertTrue(jokes.all { it.category == category.id })
        }
    }

    @Test
    fun randomJokesAreThreeAndAMissingJokeIsNull() {
        val jokes = db().randomJokes
        assertEquals(3, jokes.size)
        jokes.forEach { assertEquals(it.title, db().getJoke(it.id).title) }
        assertNull(db().getJoke(999))
    }

    @Test
    fun favoritesFollowTheToggleBothWaysAcrossManagers() {
        // Favorites start empty, so the first toggle of joke 5 marks it and returns true. The
        // second toggle is given a fresh read with favorite 1, and it unmarks the joke.
        assertEquals(emptyList<Int>(), db().favJokes.map { it.id })
        assertTrue(db().addRemoveFavorite(db().getJoke(5)))
        assertEquals(listOf(5), db().favJokes.map { it.id })
        assertEquals(1, db().getJoke(5).favorite)
        assertTrue(db().addRemoveFavorite(db().getJoke(5)))
        assertEquals(emptyList<Int>(), db().favJokes.map { it.id })
    }
}
