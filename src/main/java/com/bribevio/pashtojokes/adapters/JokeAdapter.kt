/*
 * Lists jokes by title in a RecyclerView, with one card per entry of the given list. Each bind
 * fills in the title and sets a click listener that starts JokeActivity, passing the joke's id
 * under the extra key below.
 */
package com.bribevio.pashtojokes.adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bribevio.pashtojokes.R
import com.bribevio.pashtojokes.activities.JokeActivity
import com.bribevio.pashtojokes.models.Joke

/**
 * Intent extra key that carries the tapped joke's id.
 */
private const val JOKE_TAG = "joke"

class JokeAdapter(private val jokes: List<Joke>, private var context: Context) :
    RecyclerView.Adapter<JokeAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.joke_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.view.findViewById<TextView>(R.id.title).text = jokes[position].title

        // The listener keeps the position passed to this bind and is replaced the next time the
        // same holder is bound.
        holder.view.findViewById<CardView>(R.id.cardView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val intent = Intent(context, JokeActivity::class.java)
                intent.putExtra(JOKE_TAG, jokes[position].id)
                context.startActivity(intent)
            }
        })
    }

    override fun getItemCount(): Int {
        return jokes.size
    }

    /**
     * Holds only the row's root view, so its child views are looked up by id on each bind.
     */
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
