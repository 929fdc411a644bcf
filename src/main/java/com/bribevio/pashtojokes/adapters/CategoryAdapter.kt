/*
 * Feeds a RecyclerView with category cards, one per entry of the given list, showing each
 * category's name, joke count and an image found by its drawable name. RecyclerView calls
 * onCreateViewHolder to inflate a card, then onBindViewHolder to fill it for a position. Tapping a
 * card starts JokesActivity with that category's id as an extra.
 */
package com.bribevio.pashtojokes.adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bribevio.pashtojokes.R
import com.bribevio.pashtojokes.activities.JokesActivity
import com.bribevio.pashtojokes.models.Category

/**
 * Intent extra key that carries the tapped category's id.
 */
private const val CAT_TAG = "cat"

class CategoryAdapter(private val categoriesList: List<Category>, private var context: Context) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.view.findViewById<TextView>(R.id.name).text = categoriesList[position].name
        holder.view.findViewById<TextView>(R.id.totalJokes).text =
            categoriesList[position].totalJokes.toString()

        // The category image is looked up by its drawable name
        var imageResource = this.context.resources.getIdentifier(
            categoriesList[position].image,
            "drawable", this.context.packageName
        )

        holder.view.findViewById<ImageView>(R.id.imageView).setImageResource(imageResource)

        // A new listener is set on every bind and replaces the old one, so a recycled card opens
        // the category at the position it was last bound to.
        holder.view.findViewById<CardView>(R.id.cardView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(context, JokesActivity::class.java)
                intent.putExtra(CAT_TAG, categoriesList[position].id)
                context.startActivity(intent)
            }

        })
    }

    override fun getItemCount(): Int {
        return categoriesList.size
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
