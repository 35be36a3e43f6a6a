/*
 * Lists the categories of a transfer history, one row per map entry, showing each category's name,
 * its item count with size text, and an icon picked by name. The map's keys are copied into an
 * array once at construction, and that array fixes both the row count and the order. Entries are
 * still read from the live map at bind time, so a key removed later binds null values, while a key
 * added later never gets a row. Rows have no listeners, so the adapter only displays data.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.example.transferdatamodel.models.CategoryData
import com.galrifen.poleshare.R

class CategoryHistoryAdapter(

    private val context: Context,
    private val categoryMap: HashMap<String, CategoryData>

) : RecyclerView.Adapter<CategoryHistoryAdapter.ViewHolder>() {

    /**
     * This is a snapshot taken in HashMap iteration order, which is neither sorted nor insertion
     * order, and position n always maps to keys[n].
     */
    private val keys = categoryMap.keys.toTypedArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category_history_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return keys.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The lookup is by key rather than by index, and data is null only when the key has left
        // the map since construction.
        val data = categoryMap[keys[position]]
        holder.txtCategoryTitle?.text = data?.categoryName
        // For example, totalItems 12 with totalSizeTxt "3 MB" gives "12 items | 3 MB", and a null
        // entry renders both parts as the text null.
        holder.txtTransferSize?.text = "${data?.totalItems} items | ${data?.totalSizeTxt}"

        // Names must match these literals exactly. Any other
        // name leaves the view with whatever drawable it already holds, which after recycling is
        // the previous row's icon.
        if (data?.categoryName == "Images") {
            holder.imgCategory?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_images))
        } else if (data?.categoryName == "Videos") {
            holder.imgCategory?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_videos))
        } else if (data?.categoryName == "Audio") {
            holder.imgCategory?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_music))
        } else if (data?.categoryName == "Documents") {
            holder.imgCategory?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_doc))
        } else if (data?.categoryName == "Calendar") {
            holder.imgCategory?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_calendar))
        } else if (data?.categoryName == "Call Logs") {
            holder.imgCategory?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_call_logs))
        } else if (data?.categoryName == "Apps") {
            holder.imgCategory?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_apps))
        } else if (data?.categoryName == "SMS") {
            holder.imgCategory?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_sms))
        } else if (data?.categoryName == "Contacts") {
            holder.imgCategory?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_contact))
        } else if (data?.categoryName == "Others") {
            holder.imgCategory?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_other_files))
        }
    }

    /**
     * Class used for specifying the row layout mapping of views.
     */
    inner class ViewHolder(itemView: View) : SectionedViewHolder(itemView) {

        val txtCategoryTitle: TextView? = itemView.findViewById(R.id.txt_category_item)
        val txtTransferSize: TextView? = itemView.findViewById(R.id.txt_category_size)
        /**
         * This view is nullable like the others, so if the id is missing every branch of the icon
         * chain quietly sets nothing.
         */
        val imgCategory: ImageView? = itemView.findViewById(R.id.iv_category)

    }
}
