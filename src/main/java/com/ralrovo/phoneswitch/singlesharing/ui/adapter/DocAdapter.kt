/*
 * Shows document files as rows with the file name, the last-modified date joined to the size text,
 * an icon chosen by MIME type, and a selection checkbox. Each bind reads the modification time
 * from disk, so a missing file still gets a row, but its date is derived from zero. Checkbox
 * clicks write into the item's isSingleSelection and report it to the listener under the category
 * "Documents". Tapping the row card opens the file through FileUtils, with a MIME type looked up
 * from the path rather than the stored one.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.example.transferdatamodel.models.FileData
import com.ralrovo.phoneswitch.ui.interfaces.OnSingleItemListener
import com.galrifen.poleshare.R
import com.evdadex.share.util.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DocAdapter(
    private val context: Context,
    private val docList: ArrayList<FileData>,
    private val clickItemListener: OnSingleItemListener
) :
    RecyclerView.Adapter<DocAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_doc_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return docList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = docList[position]

        // File.lastModified returns 0 when the file is missing or unreadable, and that formats as
        // the epoch date instead of failing.
        val lastModified: Long = File(data.filePath).lastModified()
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = lastModified
        // A new formatter is built on each bind, using the device's default time zone and locale.
        // The pattern zero-pads month and day to two digits each.
        val date: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)

        holder.txtTitle?.text = data.fileName.toString()
        holder.txtSize?.text = "$date | ${data.totalSizeTxt}"
        holder.checkBox?.isChecked = data.isSingleSelection

        val s = "FIleMimeType ${data.fileMimeType}"
        println(s)

        // These are exact string comparisons, so a null type, a type in different letter case or
        // one carrying parameters falls through to the generic icon. Both PowerPoint types share
        // the ppt icon.
        if (data.fileMimeType == "application/pdf") {
            holder.ivThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pdf))

        } else if (data.fileMimeType == "application/vnd.ms-powerpoint") {
            holder.ivThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ppt))

        } else if (data.fileMimeType == "application/vnd.openxmlformats-officedocument.presentationml.presentation") {
            holder.ivThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ppt))

        } else if (data.fileMimeType == "text/plain") {
            holder.ivThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_txt))

        } else if (data.fileMimeType == "application/rtf") {
            holder.ivThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_rtf))

        } else if (data.fileMimeType == "application/vnd.ms-excel") {
            holder.ivThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_xls))

        } else if (data.fileMimeType == "application/xml") {
            holder.ivThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_xml))
        } else {
            // This fallback means every bind sets some icon, so a recycled row never keeps the
            // previous document's thumbnail.
            holder.ivThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_doc_preview))
        }

        holder.checkBox?.setOnClickListener {
            val cb = it as CheckBox
            data.isSingleSelection = cb.isChecked
            clickItemListener.onFileSelection(
                cb.isChecked,
                "Documents",
                data
            )
        }

        holder.cardView?.setOnClickListener {
            // The type is computed from the path here, not taken from data.fileMimeType, so the
            // type used to open the file can differ from the one that chose the icon.
            FileUtils.openFile(context, data.filePath, FileUtils.getMimeType(data.filePath))
        }
    }

    /**
     * Class used for specifying the row layout mapping of views.
     */
    inner class ViewHolder(itemView: View) : SectionedViewHolder(itemView) {

        val txtTitle: TextView? = itemView.findViewById(R.id.txt_category_title)
        val txtSize: TextView? = itemView.findViewById(R.id.txt_cateogry_detail)
        val imgNext: ImageView? = itemView.findViewById(R.id.img_arrow)
        val checkBox: CheckBox? = itemView.findViewById(R.id.cb_selection)
        val cardView: RelativeLayout? = itemView.findViewById(R.id.rl_doc)
        /**
         * Unlike the other views this one is non-null, so a layout without this id throws when the
         * holder is created rather than being skipped at bind.
         */
        val ivThumbnail: ImageView = itemView.findViewById(R.id.iv_img_data)
    }
}
