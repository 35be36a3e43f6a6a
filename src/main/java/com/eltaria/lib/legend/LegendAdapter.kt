/*
 * Feeds a RecyclerView with Slice rows. setup replaces the whole list and redraws it,
 * onCreateViewHolder inflates an item_legend row into a LegendItemViewHolder, and onBindViewHolder
 * hands each Slice to the holder's bind and sends row clicks to onItemClickListener.
 */
package com.eltaria.lib.legend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.lib.R
import com.eltaria.lib.Slice

open class LegendAdapter : RecyclerView.Adapter<LegendItemViewHolder>() {

    var onItemClickListener: ((Slice) -> Unit)? = null

    protected val items = mutableListOf<Slice>()

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not shown until setup is called again.
     */
    fun setup(items: List<Slice>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendItemViewHolder =
            LegendItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_legend, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LegendItemViewHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(items[position])
        }
    }

}
