/*
 * Builds the screen that lists joke categories. onCreate puts a custom action bar titled with the
 * categories string, reads the category list from DatabaseManager and hands it to a
 * CategoryAdapter on a vertical RecyclerView. A null or empty list shows a toast instead, and the
 * list view is left without an adapter. The banner ad request runs after the list step on every
 * path.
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
import com.bribevio.pashtojokes.adapters.CategoryAdapter
import com.bribevio.pashtojokes.data.DatabaseManager
import com.bribevio.pashtojokes.models.Category

/**
 * Activity to show categories of jokes
 */
class CategoriesActivity : AppCompatActivity() {

    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Stays null until onCreate reads it. Null and empty both lead to the same error toast.
     */
    private var categories: MutableList<Category>? = null
    private var recyclerView: RecyclerView? = null

    private var db: DatabaseManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_categories)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.action_bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        val title = findViewById<TextView>(R.id.titleTextView)
        title.text = getString(R.string.categories)
        // Both !! assume the action bar exists and already holds the custom view set above, so
        // setCustomView must run before this line or the lookup throws.
        val parent = supportActionBar!!.customView!!.findViewById<ConstraintLayout>(R.id.constraintLayout)
        val newLayout = ConstraintSet()
        newLayout.clone(this, R.layout.action_bar)
        // Clones the action bar layout and re-ties the title's end to the parent's end with
        // a 150 px margin, then applyTo writes these constraints onto the inflated view.
        newLayout.connect(title.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 150)
        newLayout.applyTo(parent)
        db = DatabaseManager(this)
        // db was assigned on the line above, so a null here comes from the categories property,
        // not from db.
        categories = db?.categories
        if (categories == null) {
            Toast.makeText(this, "Something went wrong. Try again!", Toast.LENGTH_LONG).show()
        } else {
            // The !! leans on the null check just above, which holds because only this method
            // writes the field.
            if (categories!!.isNotEmpty()) {
                viewManager = LinearLayoutManager(this)
                viewAdapter = CategoryAdapter(categories!!, this)
                recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {
                    // Tells the RecyclerView that changes to the adapter's content won't change
                    // the view's own size, so it can skip a full relayout on updates.
                    setHasFixedSize(true)
                    layoutManager = viewManager
                    adapter = viewAdapter
                }
            } else {
                Toast.makeText(this, "Something went wrong. Try again!", Toast.LENGTH_LONG).show()
            }
        }
        // Sits outside the if/else, so the banner ad loads even when no categories were found.
        val adRequest = AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build()
        findViewById<AdView>(R.id.adView).loadAd(adRequest)
    }
}
