/*
 * Lists the jokes of one category, whose id comes from the launching intent, and loads a banner
 * ad. onCreate builds the same custom action bar as the single-joke screen and asks
 * DatabaseManager for that category's jokes. It passes a non-empty result to JokeAdapter inside a
 * RecyclerView with a linear layout manager.
 */
package com.bribevio.pashtojokes.activities

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.bribevio.pashtojokes.R
import com.bribevio.pashtojokes.adapters.JokeAdapter
import com.bribevio.pashtojokes.data.DatabaseManager
import com.bribevio.pashtojokes.models.Joke

/**
 * Intent extra key for the category id; without it, category 1 is queried.
 */
private const val CAT_TAG = "cat"

class JokesActivity : AppCompatActivity() {

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private var recyclerView: RecyclerView? = null

    private var db: DatabaseManager? = null

    private var jokes: List<Joke>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jokes)

        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.action_bar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)

        val tvTitle = findViewById<TextView>(R.id.titleTextView)
        tvTitle.text = getString(R.string.joke_pa)

        val parent = supportActionBar!!.customView.findViewById<ConstraintLayout>(R.id.constraintLayout)
        val set = ConstraintSet()
        set.clone(this, R.layout.action_bar)
        // Here the title is pinned by its end edge with a margin of 150 pixels, while the
        // single-joke screen uses the start edge.
        set.connect(tvTitle.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 150)
        set.applyTo(parent)

        db = DatabaseManager(this)

        jokes = db?.getJokes(intent.getIntExtra(CAT_TAG, 1))
        // A null or empty result skips all RecyclerView setup, so the list stays blank and the
        // lateinit viewManager and viewAdapter stay unset; nothing else in this class reads them.
        if (jokes != null && jokes!!.isNotEmpty()) {
            viewManager = LinearLayoutManager(this)
            viewAdapter = JokeAdapter(jokes!!, this)

            recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {
                // use this setting to improve performance if you know that changes
                // in content do not change the layout size of the RecyclerView
                setHasFixedSize(true)

                // use a linear layout manager
                layoutManager = viewManager

                // specify an viewAdapter
                adapter = viewAdapter

            }
        }

        // The banner ad is requested whether or not any jokes were found.
        val adRequest = AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build()
        val adView = findViewById<AdView>(R.id.adView)
        adView.loadAd(adRequest)
    }
}
