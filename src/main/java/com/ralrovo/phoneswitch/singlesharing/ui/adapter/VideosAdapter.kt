/*
 * Shows one card per entry of a map of video groups, where each key becomes a row with a header, a
 * caption, a thumbnail taken from the group's first file and a selection checkbox. The key set is
 * read once and each position is resolved by walking it, so the map's iteration order sets the row
 * order. Checkbox clicks write the new state into the shared model and report it to the listener
 * by folder name or by date. Tapping the card asks the listener to open that folder's detail, and
 * with fromDetailPage set the checkbox is hidden and the caption shows the folder path instead of
 * counts.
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
import com.evdadex.R
import com.evdadex.share.util.FileUtils

class VideosAdapter(
    private val context: Context,
    private val videoMap: HashMap<String, GalleryViewModel>?,
    private val onSingleItemListener: OnSingleItemListener,
    private val fromDetailPage: Boolean,
) :
    RecyclerView.Adapter<VideosAdapter.ViewHolder>() {
    /**
     * This is a live view of the map's keys, so later changes to the map show through; a null map
     * yields null and therefore zero rows.
     */
    private val sectionKeysList: Set<String>? = videoMap?.keys

    // Half of the screen width left after the outer and item margins
    private val imageHeight =
        (context.resources.displayMetrics.widthPixels - context.resources.getDimensionPixelSize(
            R.dimen.dp_10
        ) * 2 - context.resources.getDimensionPixelSize(
            R.dimen.dp_8
        ) * 2) / 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.galrifen.poleshare.R.layout.layout_images_header, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return sectionKeysList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // elementAt walks the set from the start on every bind, so the cost grows with position.
        val keyValue = sectionKeysList?.elementAt(position)
        holder.rlVideo?.layoutParams?.height = imageHeight
        // A missing model leaves the folder-view branch untaken, so the header shows the key and
        // the other fields fall back to "null" or to defaults.
        val model = videoMap?.get(keyValue)
        if (model?.isFolderView == true) {
            holder.txtFolderPath?.visibility = View.VISIBLE
            holder.txtHeader?.text = model.foldersData?.folderName.toString()
        } else {
            holder.txtFolderPath?.visibility = View.GONE
            holder.txtHeader?.text = keyValue.toString()
        }

        if (fromDetailPage) {
            holder.txtFolderPath?.text = model?.foldersData?.folderPath.toString()
        } else {
            // With 3 selected of 10 items, the caption reads "3/10  , " followed by the formatted
            // selected size, a slash and the total size text.
            val items =
                "${model?.foldersData?.singleSelectedItems}/${model?.foldersData?.totalItems}"
            val sizes = FileUtils.formatFileSizeWithoutSizeUnit(
                model?.foldersData?.singleSelectedSize ?: 0L
            ) + "/" + model?.foldersData?.totalSizeTxt
            holder.txtFolderPath?.text = "$items  , $sizes"
        }

        holder.txtFolderPath?.isSelected = true
        holder.txtFileCount?.text = model?.foldersData?.totalItems.toString()

        println("ImageModel adapter $keyValue / ${model?.isSelection} ")
        // This is set on every bind so a recycled row does not keep the previous group's check
        // state.
        holder.cbHeader?.isChecked = model?.isSelection ?: false
        if (fromDetailPage) {
            holder.cbHeader?.visibility = View.GONE
        } else {
            holder.cbHeader?.visibility = View.VISIBLE
        }
        // The listener is replaced on each bind so that it captures this row's model and key.
        holder.cbHeader?.setOnClickListener {
            // The model is updated before the listener is notified, so a rebind shows the new
            // state even if the key is null and no callback fires.
            model?.isSelection = holder.cbHeader.isChecked
            keyValue?.let {
                if (model?.isFolderView == true) {
                    onSingleItemListener.onFolderSelectionByName(
                        holder.cbHeader.isChecked,
                        "Videos",
                        keyValue
                    )
                } else {
                    onSingleItemListener.onFolderSelectionByDate(
                        holder.cbHeader.isChecked,
                        "Videos",
                        keyValue
                    )
                }
            }
        }

        holder.imgFile?.let {
            // The 24f corner radius is in pixels, not dp.
            it.shapeAppearanceModel = it.shapeAppearanceModel
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 24f)
                .build()
            // The thumbnail is decoded at 200 by 200 pixels, whatever the row's height.
            Glide.with(context).load(model?.fileDataList?.getOrNull(0)?.filePath).override(200, 200)
                .into(it)
        }

        // The detail opens only when both the folder path and the folder name are non-null.
        holder.rlVideo?.setOnClickListener {
            model?.foldersData?.folderPath?.let { folderPath ->
                model.foldersData?.folderName?.let { it1 ->
                    onSingleItemListener.openDetail(folderPath, it1, "Videos")
                }
            }
        }

    }

    /**
     * Every view is nullable, so a layout without one of these ids leaves that field null and its
     * updates are skipped.
     */
    inner class ViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        val txtHeader: TextView? = itemView.findViewById(R.id.txt_header)
        val cbHeader: CheckBox? = itemView.findViewById(com.galrifen.poleshare.R.id.cb_header)
        val txtFolderPath: TextView? = itemView.findViewById(com.galrifen.poleshare.R.id.txt_folder_path)
        val imgFile: ShapeableImageView? = itemView.findViewById(com.galrifen.poleshare.R.id.iv_img_data)
        val rlVideo: RelativeLayout? = itemView.findViewById(com.galrifen.poleshare.R.id.rl_image)
        val txtFileCount: TextView? = itemView.findViewById(com.galrifen.poleshare.R.id.txt_file_count)
    }
}
