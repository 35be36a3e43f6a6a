/*
 * Shows one tile per entry of a map of GalleryViewModel. Each tile carries the folder name, its
 * selected and total counts and sizes, a rounded thumbnail of the first file and a selection
 * checkbox. Adapter positions index the map's key set, read in HashMap iteration order, and each
 * bind looks the model up by that key. Checkbox clicks write isSelection back into the map's model
 * and report the key to OnSingleItemListener, by name or by date depending on isFolderView.
 * Tapping the image opens the folder's detail through the same listener, and tile height is fixed
 * once in init from the screen width.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.adapter

import android.annotation.SuppressLint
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

class ImagesAdapter(
    private val context: Context,
    private val imagesMap: HashMap<String, GalleryViewModel>?,
    private val onSingleItemListener: OnSingleItemListener,
    private val fromDetailPage: Boolean
) :
    RecyclerView.Adapter<ImagesAdapter.ViewHolder>() {
    /**
     * Key set of imagesMap; its iteration order is not sorted, and a null map leaves the adapter
     * with zero items.
     */
    private val sectionKeysList: Set<String>?
    private val imageHeight: Int
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            com.galrifen.poleshare.R.layout.layout_images_header, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return sectionKeysList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // elementAt walks the set from the start, so each bind costs time in proportion to its
        // position.
        val sectionKey: String? = sectionKeysList?.elementAt(position)
        val model: GalleryViewModel? = sectionKey?.let { imagesMap?.get(it) }

        // Only the height is forced to the computed value; the width comes from the inflated
        // layout.
        holder.rlImage?.layoutParams?.height = imageHeight
        holder.txtHeader?.text = model?.foldersData?.folderName.toString()
        // With singleSelectedItems 3 and totalItems 10 the text starts "3/10 items, ", then the
        // selected size as a bare number, "/ ", and the total size with its unit.
        holder.txtFolderPath?.text = "${model?.foldersData?.singleSelectedItems}/${model?.foldersData?.totalItems} items, ${
            FileUtils.formatFileSizeWithoutSizeUnit(
                model?.foldersData?.singleSelectedSize ?: 0
            )
        }/ ${FileUtils.formatFileSize(model?.foldersData?.totalSize ?: 0)}"
        // On the detail page the header checkbox is hidden, so no folder selection can start from
        // this list there.
        holder.cbHeader?.visibility = if (fromDetailPage) View.GONE else View.VISIBLE
        holder.txtFolderPath?.isSelected = true

        println("ImageModel adapter ${sectionKey}/${model?.isSelection} ")

        // Restored from the model on every bind because holders are recycled; setting isChecked in
        // code does not fire the click listener below.
        holder.cbHeader?.isChecked = model?.isSelection ?: false
        holder.cbHeader?.setOnClickListener {
            // By the time the click listener runs the checkbox has already toggled, so its new
            // state is what gets stored and reported.
            model?.isSelection = holder.cbHeader!!.isChecked


            if (sectionKey != null) {
                // A null model or isFolderView false takes the by-date call; the key goes to the
                // listener in either case.
                if (model?.isFolderView == true) {
                    onSingleItemListener.onFolderSelectionByName(holder.cbHeader!!.isChecked  , "Images",sectionKey)
                } else {
                    onSingleItemListener.onFolderSelectionByDate(holder.cbHeader!!.isChecked  , "Images",sectionKey)
                }
            }
        }


        holder.imgFile?.let { imgFile ->
            imgFile.shapeAppearanceModel =
                imgFile.shapeAppearanceModel.toBuilder().setAllCorners(CornerFamily.ROUNDED, 24f)
                    .build()
            // The first file is the thumbnail, decoded at 200x200 px; an empty fileDataList loads
            // none.
            Glide.with(context).load(model?.fileDataList?.getOrNull(0)?.filePath).override(200, 200)
                .into(imgFile)
        }
        // Detail opens only when the model has both a folder path and a folder name.
        holder.rlImage?.setOnClickListener {
            val folderPath = model?.foldersData?.folderPath
            val folderName = model?.foldersData?.folderName
            if (folderPath != null && folderName != null) {
                onSingleItemListener.openDetail(folderPath,folderName,"Images")
            }
        }
    }

    /**
     * Views are nullable because findViewById returns null when the inflated layout lacks an id;
     * ids come from two R classes.
     */
    inner class ViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        val txtHeader: TextView? = itemView.findViewById(R.id.txt_header)
        val cbHeader: CheckBox? = itemView.findViewById(com.galrifen.poleshare.R.id.cb_header)
        val txtFolderPath: TextView? = itemView.findViewById(com.galrifen.poleshare.R.id.txt_folder_path)
        val imgFile: ShapeableImageView? = itemView.findViewById(com.galrifen.poleshare.R.id.iv_img_data)
        val rlImage: RelativeLayout? = itemView.findViewById(com.galrifen.poleshare.R.id.rl_image)
        val txtFileCount: TextView? = itemView.findViewById(com.galrifen.poleshare.R.id.txt_file_count)
    }

    init {
        sectionKeysList = imagesMap?.keys
        // Tile height: half of the screen width left after the side margins and item spacing

        val screenWidth = context.resources.displayMetrics.widthPixels
        val totalSpacing = screenWidth - context.resources.getDimensionPixelSize(R.dimen.dp_10) * 2 -
            context.resources.getDimensionPixelSize(R.dimen.dp_8) * 2
        // Example: a screen 1080 px wide with dp_10 at 30 px and dp_8 at 24 px gives 1080 − 60 −
        // 48 = 972, so each tile is 486 px tall.
        imageHeight = totalSpacing / 2
    }
}
