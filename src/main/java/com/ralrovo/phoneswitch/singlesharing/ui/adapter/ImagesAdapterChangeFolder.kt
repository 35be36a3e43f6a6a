/*
 * Lists one row per entry of a map of GalleryViewModel, showing the folder name, total size in
 * parentheses, path, item count and a square thumbnail of the first file. The row whose folder
 * name equals the folderName passed in gets its cb_selection box checked, so it marks that folder
 * among the rest. The header checkbox stores its state in the model's isSelection and reports the
 * row's key to OnSingleItemListener, by name or by date. Tapping the image asks the listener to
 * open that folder's detail. Rows follow the map's key set, which init captures before any bind.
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
import com.galrifen.poleshare.R
import com.evdadex.share.util.FileUtils

class ImagesAdapterChangeFolder(
    private val context: Context,

    private val folderName:String,
    private val imagesMap: HashMap<String, GalleryViewModel>?,
    private val onSingleItemListener: OnSingleItemListener,
    private val fromDetailPage: Boolean
) :
    RecyclerView.Adapter<ImagesAdapterChangeFolder.ViewHolder>() {
    /**
     * Position order comes from HashMap key iteration; a null map gives zero rows.
     */
    private val sectionKeysList: Set<String>?
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_images_change_folder, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return sectionKeysList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val sectionKey: String? = sectionKeysList?.elementAt(position)
        val model: GalleryViewModel? = sectionKey?.let { imagesMap?.get(it) }


        // Checked only when the names are equal, so a null model or a different name leaves it
        // unchecked; no click handler is attached to this box here.
        holder.cbCheckBox?.isChecked = model?.foldersData?.folderName==folderName
        holder.txtHeader?.text = model?.foldersData?.folderName.toString()
        // Total size goes through formatFileSize with its unit and is wrapped in parentheses; a
        // missing size is formatted as 0.
        holder.txtheaderSize?.text =
            "(" + FileUtils.formatFileSize(model?.foldersData?.totalSize ?: 0).toString() + ")"
        holder.txtFolderPath?.text = model?.foldersData?.folderPath.toString()
        // Hidden on the detail page, so selection there can't change from this list.
        holder.cbHeader?.visibility = if (fromDetailPage) View.GONE else View.VISIBLE
        holder.txtFolderPath?.isSelected = true
        holder.txtFileCount?.text = model?.foldersData?.totalItems.toString()
        println("ImageModel adapter ${sectionKey}/${model?.isSelection} ")

        // Reset from the model on each bind because holders are recycled; assigning isChecked does
        // not trigger the click listener.
        holder.cbHeader?.isChecked = model?.isSelection ?: false
        holder.cbHeader?.setOnClickListener {
            // The box has already toggled when this runs, so the stored and reported state is the
            // new one.
            model?.isSelection = holder.cbHeader!!.isChecked


            if (sectionKey != null) {
                // isFolderView true reports by name; false or a null model reports by date.
                if (model?.isFolderView == true) {
                    onSingleItemListener.onFolderSelectionByName(holder.cbHeader!!.isChecked  , "Images",sectionKey)
                } else {
                    onSingleItemListener.onFolderSelectionByDate(holder.cbHeader!!.isChecked  , "Images",sectionKey)
                }
            }
        }


        holder.imgFile?.let { imgFile ->
            imgFile.shapeAppearanceModel =
                imgFile.shapeAppearanceModel.toBuilder().setAllCorners(CornerFamily.ROUNDED, 0f)
                    .build()
            // The first file is the thumbnail, decoded at 200x200 px; an empty fileDataList loads
            // none.
            Glide.with(context).load(model?.fileDataList?.getOrNull(0)?.filePath).override(200, 200)
                .into(imgFile)
        }
        holder.rlImage?.setOnClickListener {
            val folderPath = model?.foldersData?.folderPath
            // This local folderName shadows the constructor's folderName inside the lambda, so the
            // detail opens with the row's own name.
            val folderName = model?.foldersData?.folderName
            if (folderPath != null && folderName != null) {
                onSingleItemListener.openDetail(folderPath,folderName,"Images")
            }
        }
    }

    /**
     * All views are nullable because findViewById returns null for ids missing from the inflated
     * layout.
     */
    inner class ViewHolder(itemView: View) : SectionedViewHolder(itemView) {
        val txtHeader: TextView? = itemView.findViewById(com.evdadex.R.id.txt_header)
        val cbHeader: CheckBox? = itemView.findViewById(R.id.cb_header)
        val txtFolderPath: TextView? = itemView.findViewById(R.id.txt_folder_path)
        val imgFile: ShapeableImageView? = itemView.findViewById(R.id.iv_img_data)
        val rlImage: RelativeLayout? = itemView.findViewById(R.id.rl_image)
        val txtFileCount: TextView? = itemView.findViewById(R.id.txt_file_count)
        val txtheaderSize: TextView? = itemView.findViewById(R.id.txt_header_size)
        val cbCheckBox: CheckBox? = itemView.findViewById(R.id.cb_selection)
    }

    init {
        sectionKeysList = imagesMap?.keys
    }
}
