/*
 * Shows the user's favorite jokes with the same flow as the categories screen: a custom action bar
 * titled with the favorites string, a list read from DatabaseManager.favJokes, and a JokeAdapter
 * on a vertical RecyclerView. A null or empty list gives the no_favorite toast instead. onRestart
 * finishes this instance and relaunches it with its own intent, so coming back to the screen runs
 * onCreate again and rereads the favorites.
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
import android.widget.Toast

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.bribevio.pashtojokes.R
import com.bribevio.pashtojokes.adapters.JokeAdapter
import com.bribevio.pashtojokes.data.DatabaseManager
import com.bribevio.pashtojokes.models.Joke

class FavoriteActivity : AppCompatActivity() {

    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    private var jokes: MutableList<Joke>? = null
    private var recyclerView: RecyclerView? = null
    private var db: DatabaseManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jokes)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.action_bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        val title = findViewById<TextView>(R.id.titleTextView)
        title.text = getString(R.string.favorites)
        val parent = supportActionBar!!.customView!!.findViewById<ConstraintLayout>(R.id.constraintLayout)
        val newLayout = ConstraintSet()
        // Cloning from the layout resource starts from the constraints declared in action_bar.
        // connect then overrides only the title's end constraint, with a 150 px margin, before
        // applyTo.
        newLayout.clone(this, R.layout.action_bar)
        newLayout.connect(title.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 150)
        newLayout.applyTo(parent)
        db = DatabaseManager(this)
        // A null and an empty result are both treated as having no favorites.
        jokes = db?.favJokes
        if (jokes == null) {
            Toast.makeText(this, getString(R.string.no_favorite), Toast.LENGTH_LONG).show()
        } else {
            if (jokes!!.isNotEmpty()) {
                viewManager = LinearLayoutManager(this)
                // The adapter gets the same mutable list object. The !! relies on the null check
                // above.
                viewAdapter = JokeAdapter(jokes!!, this)
                recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {
                    setHasFixedSize(true)
                    layoutManager = viewManager
                    adapter = viewAdapter
                }
            } else {
                Toast.makeText(this, getString(R.string.no_favorite), Toast.LENGTH_LONG).show()
            }
        }
        val adRequest = AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
    }

    /**
     * Returning to this stopped activity builds a fresh instance through finish and
     * startActivity(intent), so favJokes is queried again in onCreate rather than the adapter
     * being refreshed in place.
     */
    override fun onRestart() {
        super.onRestart()
        finish()
        startActivity(intent)
    }
}
