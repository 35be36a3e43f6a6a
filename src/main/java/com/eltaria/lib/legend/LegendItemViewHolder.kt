/*
 * Draws one Slice as a legend row: bind keeps the slice in boundItem, tints the circle indicator
 * with the slice's color and sets the title to its name.
 */
package com.eltaria.lib.legend

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.lib.R
import com.eltaria.lib.Slice

open class LegendItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var boundItem: Slice? = null

    open fun bind(slice: Slice) {
        this.boundItem = slice
        with(itemView.findViewById<ImageView>(R.id.imageViewCircleIndicator)) {
            // slice.color is treated as a color resource id, and ContextCompat.getColor resolves
            // it against the row's context.
            imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, slice.color))
        }
        itemView.findViewById<TextView>(R.id.textViewSliceTitle).text = slice.name
    }
}
