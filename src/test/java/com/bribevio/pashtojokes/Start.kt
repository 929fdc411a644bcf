/*
 * Prints the home screen's title, its three joke titles indented by two spaces, and its two button
 * labels in brackets on one line, without asserting anything.
 */
package com.bribevio.pashtojokes

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in Robolectric, its host here, and prints what the home screen shows. Run it with
 * `mvn -q test -Dtest=Start`; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val home = launchHome()
        println(home.text(R.id.titleTextView))
        listOf(R.id.joke1, R.id.joke2, R.id.joke3).forEach { println("  " + home.text(it)) }
        println("[" + home.text(R.id.favoritesButton) + "] [" + home.text(R.id.categoriesButton) + "]")
    }
}
