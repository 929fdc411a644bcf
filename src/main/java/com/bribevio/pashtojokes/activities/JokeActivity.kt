/*
 * Shows one joke chosen by the id in the launching intent, lets the user share it or toggle it as
 * a favourite, and counts how often a joke is opened to decide when to show a full-screen ad.
 * onCreate loads the joke through DatabaseManager, reads and increments a counter in private
 * SharedPreferences, and starts the interstitial and banner ad requests. The in-memory counter
 * holds the stored value from before the increment, and onBackPressed uses it to show the
 * interstitial and reset the stored count. The favourite menu icon follows the joke's favorite
 * field: onCreateOptionsMenu sets it and onOptionsItemSelected flips it.
 */
package com.bribevio.pashtojokes.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.content.ContextCompat
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.bribevio.pashtojokes.R
import com.bribevio.pashtojokes.data.DatabaseManager
import com.bribevio.pashtojokes.models.Joke

/**
 * Intent extra key for the joke id; a missing extra falls back to id 1.
 */
private const val JOKE_TAG = "joke"

/**
 * SharedPreferences key for the number of joke openings since the last reset.
 */
private const val COUNTER_TAG = "counter"

private const val PREF_TAG = "pashtojokes"

class JokeActivity : AppCompatActivity() {

    private var db: DatabaseManager? = null
    private var joke: Joke? = null
    private var interstitialAd: InterstitialAd? = null
    /**
     * Value read in onCreate before the stored count is incremented, so the first opening after a
     * reset sees 0.
     */
    private var counter: Int = 0
    private var sharedPreferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_joke)

        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.action_bar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)

        val tvTitle = findViewById<TextView>(R.id.titleTextView)
        tvTitle.text = getString(R.string.joke_pa)

        val parent = supportActionBar!!.customView.findViewById<ConstraintLayout>(R.id.constraintLayout)
        val set = ConstraintSet()
        set.clone(this, R.layout.action_bar)
        // Pins the title's start edge to the parent's start with a margin of 90 pixels; cloning
        // action_bar first keeps that layout's other constraints when the set is applied.
        set.connect(tvTitle.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 90)
        set.applyTo(parent)

        db = DatabaseManager(this)

        joke = db?.getJoke(intent.getIntExtra(JOKE_TAG, 1))

        // If no joke is found, the views keep their layout text and only a toast appears; the
        // counter and ad steps below still run.
        if (joke != null) {
            val jokeTV = findViewById<TextView>(R.id.title)
            val jokeDescription = findViewById<TextView>(R.id.description)

            jokeTV.text = joke?.title
            jokeDescription.text = joke?.description
            jokeDescription.movementMethod = ScrollingMovementMethod()

        } else Toast.makeText(this, "Something went wrong. Try again!", Toast.LENGTH_LONG).show()

        sharedPreferences = getSharedPreferences(PREF_TAG, Context.MODE_PRIVATE)

        if (sharedPreferences != null) {
            // Example: a stored 10 is read into counter as 10 and 11 is written back;
            // onBackPressed compares the in-memory 10.
            counter = sharedPreferences!!.getInt(COUNTER_TAG, 0)
            val editor = sharedPreferences!!.edit()
            editor.putInt(COUNTER_TAG, counter + 1).apply()
        }

        Log.d("COUNTER", counter.toString())

        interstitialAd = newInterstitialAd()
        loadInterstitial()
        // showInterstitial does nothing unless the ad already reports that it has loaded.
        showInterstitial()

        val adRequest = AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build()
        val adView = findViewById<AdView>(R.id.adView)
        adView.loadAd(adRequest)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_joke, menu)
        // The item at index 1 of menu_joke gets the filled heart when the joke is already a
        // favourite; otherwise the icon from the menu resource stays.
        if(joke?.favorite == 1) {
            val item = menu.getItem(1)
            item.icon = ContextCompat.getDrawable(this, R.drawable.ic_favorite_black_24dp)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow goes through onBackPressed, so it also runs the counter check there.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.share -> {
                val mIntent = Intent(Intent.ACTION_SEND)
                mIntent.type = "text/plain"
                mIntent.putExtra(Intent.EXTRA_TEXT, joke?.description)
                startActivity(Intent.createChooser(mIntent, getString(R.string.share_joke_pa)))
                true
            }
            R.id.favorite -> {
                if (joke?.favorite == 0) {
                    // The same addRemoveFavorite call both adds and removes; the local flag and
                    // icon change only when it returns true, which keeps them in step with the
                    // database. A favorite value other than 0 or 1, or a null joke, changes
                    // nothing but still consumes the click.
                    val added: Boolean = db?.addRemoveFavorite(joke)!!
                    if (added) {
                        joke?.favorite = 1
                        Toast.makeText(this, getString(R.string.added_favorite), Toast.LENGTH_LONG).show()
                        item.icon = ContextCompat.getDrawable(this, R.drawable.ic_favorite_black_24dp)
                    }
                } else if (joke?.favorite == 1) {
                    val removed: Boolean = db?.addRemoveFavorite(joke)!!
                    if (removed) {
                        joke?.favorite = 0
                        Toast.makeText(this, getString(R.string.removed_favorite), Toast.LENGTH_LONG).show()
                        item.icon = ContextCompat.getDrawable(this, R.drawable.ic_favorite_border_black_24dp)
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun newInterstitialAd(): InterstitialAd {
        val interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = getString(R.string.interstitial_ad_unit_id)
        // All three callbacks are empty, so load results and closing the ad trigger nothing here.
        interstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {}

            override fun onAdFailedToLoad(errorCode: Int) {}

            override fun onAdClosed() {}
        }
        return interstitialAd
    }

    private fun showInterstitial() {
        if (interstitialAd != null && interstitialAd!!.isLoaded) {
            interstitialAd!!.show()
        }
    }

    private fun loadInterstitial() {
        val adRequest = AdRequest.Builder().setRequestAgent("android_studio:ad_template").build()
        interstitialAd?.loadAd(adRequest)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super runs first, so the activity is already finishing when the ad would show. Example:
        // the eleventh opening after a reset read counter 10, which passes this check; the stored
        // count is then set to 0 whether or not an ad was shown.
        if (counter > 9) {
            showInterstitial()
            if (sharedPreferences != null) {
                val editor = sharedPreferences!!.edit()
                editor.putInt(COUNTER_TAG, 0).apply()
            }
        }
    }
}
