/*
 * Lists the video sections held in a HashMap, one row per key, so the user can pick a target
 * folder or select a whole section. onBindViewHolder looks up each key's GalleryViewModel and
 * fills in the header, size and path or selection-count text. It also loads a thumbnail of the
 * section's first file and checks the row whose folder name equals the folderName passed in. The
 * header checkbox writes the model's isSelection and reports it to OnSingleItemListener as a
 * by-name or by-date selection, depending on isFolderView. Tapping the thumbnail area asks the
 * listener to open that folder's detail, and fromDetailPage switches the path line to the folder
 * path and hides the header checkbox.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.bumptech.glide.Glide
import com.example.transferdatamodel.models.GalleryViewModel
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.ralrovo.phoneswitch.ui.interfaces.OnSingleItemListener
import com.galrifen.poleshare.R
import com.evdadex.share.util.FileUtils

class VideosAdapterChangeFolder(
    private val context: Context,
    private val folderName: String,
    private val videoMap: HashMap<String, GalleryViewModel>?,
    private val onSingleItemListener: OnSingleItemListener,
    private val fromDetailPage: Boolean
) : RecyclerView.Adapter<VideosAdapterChangeFolder.ViewHolder>() {

    inner class ViewHolder(view: View) : SectionedViewHolder(view) {
        val txtHeader = view.findViewById<TextView>(com.evdadex.R.id.txt_header)
        val cbHeader = view.findViewById<CheckBox>(R.id.cb_header)
        val txtFolderPath = view.findViewById<TextView>(R.id.txt_folder_path)
        val imgFile = view.findViewById<ShapeableImageView>(R.id.iv_img_data)
        val rlVideo = view.findViewById<RelativeLayout>(R.id.rl_image)
        val txtFileCount = view.findViewById<TextView>(R.id.txt_file_count)
        val txtheaderSize = view.findViewById<TextView>(R.id.txt_header_size)
        val checkBox = view.findViewById<CheckBox>(R.id.cb_selection)
    }

    /**
     * Live key view of videoMap, so row order is the HashMap's iteration order rather than
     * insertion or sorted order; it is null when the map is null, which getItemCount turns into
     * zero rows.
     */
    private val sectionKeysList = videoMap?.keys

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_images_change_folder, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return sectionKeysList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // elementAt walks the key set from its start, so each bind costs time in proportion to
        // position.
        val sectionKey: String? = sectionKeysList?.elementAt(position)

        val videoModelData: GalleryViewModel? = sectionKey?.let { videoMap?.get(it) }
        // Folder-mode rows show the folder name and its total size in parentheses; any other row,
        // including one with no model, shows the raw key and hides the path line.
        if (videoModelData != null && videoModelData.isFolderView == true) {
            holder.txtFolderPath?.visibility = View.VISIBLE
            holder.txtHeader?.text = videoModelData.foldersData?.folderName.toString()
            holder.txtheaderSize?.text =
                "(" + FileUtils.formatFileSize(
                    videoModelData.foldersData?.totalSize ?: 0
                ) + ")"
        } else {
            holder.txtFolderPath?.visibility = View.GONE
            holder.txtHeader?.text = sectionKey.toString()
        }

        // Checks the row whose folder is the currently chosen one; a missing foldersData yields
        // null, which never equals folderName, so the box stays unchecked.
        val checkArray = videoModelData?.foldersData?.folderName
        val isChecked = checkArray == folderName

        holder.checkBox?.isChecked = isChecked

        if (fromDetailPage) {
            holder.txtFolderPath?.text = videoModelData?.foldersData?.folderPath.toString()
        } else {
            // Outside the detail page the line reads selected/total and then the size text, e.g. 3
            // of 10 picked gives "3/10  , " followed by totalSizeTxt.
            holder.txtFolderPath?.text =
                "${videoModelData?.foldersData?.singleSelectedItems}/${videoModelData?.foldersData?.totalItems}  , ${videoModelData?.foldersData?.totalSizeTxt}"
        }

        // A TextView only runs a marquee ellipsize while it is selected, so this lets a long path
        // scroll if the layout uses one.
        holder.txtFolderPath?.isSelected = true

        holder.txtFileCount?.text = videoModelData?.foldersData?.totalItems.toString()
        println("ImageModel adapter $sectionKey / ${videoModelData?.isSelection} ")
        // The state is set on every bind because holders are recycled and would otherwise keep
        // another row's check state.
        holder.cbHeader?.isChecked = videoModelData?.isSelection ?: false

        holder.cbHeader?.visibility = if (fromDetailPage) {
            View.GONE
        } else View.VISIBLE
        holder.cbHeader?.setOnClickListener {
            // The model flag is updated before the listener is called, so it already holds the new
            // state; with a null key, no listener is notified at all.
            videoModelData?.isSelection = holder.cbHeader.isChecked
            sectionKey?.let { key ->
                if (videoModelData?.isFolderView == true) {
                    onSingleItemListener.onFolderSelectionByName(
                        holder.cbHeader.isChecked,
                        "Videos",
                        key
                    )
                } else {
                    onSingleItemListener.onFolderSelectionByDate(
                        holder.cbHeader.isChecked,
                        "Videos",
                        key
                    )
                }
            }
        }

        holder.imgFile?.let {
            // Rounds all four corners with a 24-pixel radius on each bind.
            it.shapeAppearanceModel = it.shapeAppearanceModel.toBuilder().setAllCorners(CornerFamily.ROUNDED, 24f).build()
            // The thumbnail is the section's first file; an empty or null list yields a null path
            // that is still handed to Glide.
            val imagePath = videoModelData?.fileDataList?.getOrNull(0)?.filePath

            Glide.with(context)
                .load(imagePath)
                .override(200, 200)
                .into(it)
        }

        holder.rlVideo?.setOnClickListener {
            // The detail screen opens only when both the folder path and the folder name are
            // present.
            videoModelData?.foldersData?.folderPath?.let { folderPath ->
                videoModelData.foldersData?.folderName?.let { folder ->
                    onSingleItemListener.openDetail(
                        folderPath,
                        folder,
                        "Videos"
                    )
                }
            }
        }
    }
}
