/*
 * Runs the home screen. It shows the app name in a custom action bar, fills up to three joke
 * TextViews with titles from DatabaseManager.randomJokes, and registers this activity as click
 * listener for them and for the favorites and categories buttons. onClick maps the clicked view's
 * id to an Intent and starts it. For a joke it puts that joke's id under JOKE_TAG for
 * JokeActivity. The joke code expects randomJokes to hold at least three entries, read at index 0
 * to 2.
 */
package com.bribevio.pashtojokes.activities

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.bribevio.pashtojokes.R
import com.bribevio.pashtojokes.data.DatabaseManager
import com.bribevio.pashtojokes.models.Joke

/**
 * To pass data between activities
 */
private const val JOKE_TAG = "joke"

class HomeActivity : AppCompatActivity(), View.OnClickListener {
    private var joke1: TextView? = null
    private var joke2: TextView? = null
    private var joke3: TextView? = null
    private var favoriteButton: Button? = null
    private var categoriesButton: Button? = null
    /**
     * Indexes 0, 1 and 2 pair with joke1, joke2 and joke3 in both onCreate and onClick.
     */
    private var jokes: List<Joke>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.action_bar)
        findViewById<TextView>(R.id.titleTextView).text = getString(R.string.app_name_pashto)
        favoriteButton = findViewById(R.id.favoritesButton)
        categoriesButton = findViewById(R.id.categoriesButton)
        favoriteButton?.setOnClickListener(this)
        categoriesButton?.setOnClickListener(this)
        jokes = DatabaseManager(this).randomJokes
        // When the first title is empty, joke1 stays null and gets no listener, so onClick has no
        // joke branch that can fire for that slot.
        if (jokes?.get(0)?.title != "") {
            joke1 = findViewById(R.id.joke1)
            joke1?.text = jokes?.get(0)?.title
            joke1?.setOnClickListener(this)
        }
        if (jokes?.get(1)?.title != "") {
            joke2 = findViewById(R.id.joke2)
            joke2?.text = jokes?.get(1)?.title
            joke2?.setOnClickListener(this)
        }
        if (jokes?.get(2)?.title != "") {
            joke3 = findViewById(R.id.joke3)
            joke3?.text = jokes?.get(2)?.title
            joke3?.setOnClickListener(this)
        }
        val adRequest = AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Each branch replaces the activity's own intent property, which startActivity below
            // then uses. The joke id is read from the same index that filled the clicked TextView,
            // so the title shown and the id sent match.
            joke1?.id -> intent = Intent(this, JokeActivity::class.java).apply { putExtra(JOKE_TAG, this@HomeActivity.jokes?.get(0)?.id) }
            joke2?.id -> intent = Intent(this, JokeActivity::class.java).apply { putExtra(JOKE_TAG, this@HomeActivity.jokes?.get(1)?.id) }
            joke3?.id -> intent = Intent(this, JokeActivity::class.java).apply { putExtra(JOKE_TAG, this@HomeActivity.jokes?.get(2)?.id) }
            // The buttons carry no extras. Those screens read their data from DatabaseManager
            // themselves.
            favoriteButton?.id -> intent = Intent(this, FavoriteActivity::class.java)
            categoriesButton?.id -> intent = Intent(this, CategoriesActivity::class.java)
        }
        // Launches whichever Intent the when block stored in intent.
        startActivity(intent)
    }
}
