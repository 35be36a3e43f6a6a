/*
 * Shows one category's files as a grid of thumbnails, each with a selection checkbox. Each bind
 * sizes the media cell, loads the file through Glide and syncs the checkbox with
 * FileData.isSingleSelection. Taps on the image area are routed to the checkbox and long presses
 * to the preview view, so selection and preview each have a single handler. The checkbox writes
 * the flag and notifies OnSingleItemListener, while the preview opens VideoPreview for the
 * "Videos" category or ImagePreview otherwise, once the file is found to exist.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.bumptech.glide.Glide
import com.example.transferdatamodel.models.FileData
import com.ralrovo.phoneswitch.ui.activities.preview.ImagePreview
import com.ralrovo.phoneswitch.ui.activities.preview.VideoPreview
import com.ralrovo.phoneswitch.ui.interfaces.OnSingleItemListener
import com.evdadex.R

import java.io.File

/**
 * fileList is indexed directly by position, so its contents must not change without the adapter
 * being notified.
 */
class ViewAllAdapter(
    private val context: Context,
    private val fileList: java.util.ArrayList<FileData>,
    private val clickItemListener: OnSingleItemListener,
    private val categoryName: String
) : RecyclerView.Adapter<ViewAllAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        val imgFile: ImageView? = itemView.findViewById(com.galrifen.poleshare.R.id.img_file)
        val rlMedia: RelativeLayout? = itemView.findViewById(com.galrifen.poleshare.R.id.layout_media)
        val rlViewAll: RelativeLayout? = itemView.findViewById(com.galrifen.poleshare.R.id.rl_view_all)
        val checkBox: CheckBox? = itemView.findViewById(com.galrifen.poleshare.R.id.checkbox_file)
        val clickImage: View? = itemView.findViewById(com.galrifen.poleshare.R.id.click_image)
        val clickPreview: View? = itemView.findViewById(com.galrifen.poleshare.R.id.click_preview)
    }

    // Cell height for four columns: screen width minus paddings and gaps
    private val imageHeight = (context.resources.displayMetrics.widthPixels
            - context.resources.getDimensionPixelSize(R.dimen.dp_10) * 2
            - context.resources.getDimensionPixelSize(R.dimen.dp_8) * 2) / 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(com.galrifen.poleshare.R.layout.layout_single_images_section, parent, false)
        )
    }


    override fun getItemCount(): Int {
        return fileList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = fileList[position]

        // imageHeight is computed once at construction; e.g. with a 1080 px width, dp_10 at 30 px
        // and dp_8 at 24 px, (1080 - 60 - 48) / 4 = 243 px. The existing params object is changed
        // in place on every bind, so a recycled cell keeps this height.
        val layoutParams = holder.rlMedia?.layoutParams
        layoutParams?.height = imageHeight

        // The checkbox is made visible on every bind, whatever the position or selection state.
        holder.checkBox?.visibility = View.VISIBLE


        holder.imgFile?.let {
            // The decode size is fixed at 200 by 200 pixels, independent of the computed cell
            // height.
            Glide.with(context).load(File(data.filePath))
                .override(200, 200)
                .into(it)
        }

        // Set the checkbox state based on the file's single selection flag
        holder.checkBox?.isChecked = data.isSingleSelection

        // Handle checkbox selection changes
        holder.checkBox?.setOnClickListener { view ->
            val checkBox = view as CheckBox
            // By the time this listener runs, the CheckBox has already toggled, and the flag is
            // written before the listener call so that the listener sees the new state.
            data.isSingleSelection = checkBox.isChecked
            clickItemListener.onFileSelection(
                checkBox.isChecked,
                categoryName,
                data
            )
        }

        // A long press forwards to the preview handler; returning true consumes the event, so no
        // ordinary click follows it.
        holder.rlMedia?.setOnLongClickListener {
            holder.clickPreview?.performClick()
            return@setOnLongClickListener true
        }

        holder.clickImage?.setOnClickListener {
            // performClick on a CheckBox toggles it and then runs its click listener, so this tap
            // follows the same selection path as a direct tap on the box.
            holder.checkBox?.performClick()
        }

        holder.clickPreview?.setOnClickListener {
            // This is an exact string match; every other category, including a differently cased
            // one, opens the image preview.
            if (categoryName == "Videos") {
                // Existence is checked at tap time, so a file deleted after binding shows a toast
                // instead of opening a preview.
                if (File(data.filePath).exists()) {
                    val videoPreviewIntent =
                        Intent(context, VideoPreview::class.java)
                            .putExtra("path", data.filePath).putExtra("is_single_sharing", true)
                    context.startActivity(videoPreviewIntent)
                } else
                    Toast.makeText(context, "File does not exits!", Toast.LENGTH_SHORT).show()
            } else {
                if (File(
                        data.filePath
                    ).exists()
                ) {
                    // Both previews receive the is_single_sharing flag, which hides Delete: the file
                    // is the phone's own.
                    context.startActivity(
                        Intent(context, ImagePreview::class.java)
                            .putExtra("path", data.filePath).putExtra("is_single_sharing", true)
                    )
                } else {
                    Toast.makeText(
                        context,
                        "File does not exits!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
