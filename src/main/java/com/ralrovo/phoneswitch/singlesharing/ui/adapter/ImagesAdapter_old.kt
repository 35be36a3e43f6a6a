/*
 * Sectioned RecyclerView adapter that shows image files grouped into sections, one per key of a
 * map of GalleryViewModel, each with a header row and a grid of thumbnail cells. Each section
 * index is turned into a key by position in the map's key set, then into a model and its
 * fileDataList. Header clicks change the model's isHidden and isSelection flags: hiding rebuilds
 * the list through notifyDataSetChanged, while selection changes are sent to OnSingleItemListener
 * with the category "Images". Cell clicks change each FileData's isSingleSelection, notify the
 * same listener, or open ImagePreview.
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
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.transferdatamodel.models.FileData
import com.example.transferdatamodel.models.GalleryViewModel
import com.ralrovo.phoneswitch.ui.activities.preview.ImagePreview
import com.ralrovo.phoneswitch.ui.interfaces.OnSingleItemListener
import com.evdadex.R
import com.evdadex.share.util.FileUtils
import com.evdadex.share.util.SectionedRecyclerViewAdapter

import java.io.File

class ImagesAdapter_old(
    private val context: Context,
    private val imagesMap: HashMap<String, GalleryViewModel>?,
    private val onSingleItemListener: OnSingleItemListener,
    private val fromDetailPage: Boolean
) : SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    /**
     * Key view of the map, so section order follows HashMap iteration order; a null map gives null
     * here and zero sections.
     */
    private val sectionKeysList = imagesMap?.keys
    /**
     * Only this view type gets the header layout; every other view type gets an image cell.
     */
    private val VIEW_TYPE_HEADER = -2

    private val screenWidth = context.resources.displayMetrics.widthPixels
    private val padding = context.resources.getDimensionPixelSize(R.dimen.dp_10) * 2// start+end
    private val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.dp_8) * 2 // between 2 images
    /**
     * Example: a 1080 px screen with dp_10 = 30 px and dp_8 = 24 px gives 1080 - 60 - 48 = 972 px,
     * so imageHeight is 243 px.
     */
    private val availableWidth = screenWidth - padding - itemSpacing
    private val imageHeight = availableWidth / 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(com.galrifen.poleshare.R.layout.item_media_header_list, parent, false)
            )
        } else {
            ItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(com.galrifen.poleshare.R.layout.layout_single_images_section, parent, false)
            )
        }
    }

    override fun getSectionCount(): Int {
        return sectionKeysList?.size ?: 0
    }

    /**
     * A hidden section reports zero items, so only its header stays visible; a missing model or
     * null list also gives zero.
     */
    override fun getItemCount(section: Int): Int {
        val key = sectionKeysList?.elementAt(section)
        val model = imagesMap?.get(key)
        if (model != null && model.isHidden != true)
            return model.fileDataList?.size ?: 0
        return 0
    }

    /**
     * Binds the folder title and size, the selection label, the collapse arrow, and the two click
     * handlers for one section header.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, section: Int) {
        val viewHolder = (holder as ViewHolder)
        val key = sectionKeysList?.elementAt(section)
        val model = imagesMap?.get(key)
        viewHolder.txtHeader?.let { txtHeader ->
            txtHeader.text =
                model?.foldersData?.folderName + " (" + FileUtils.formatFileSize(
                    model?.foldersData?.totalSize ?: 0L
                ) + ")"
        }

        // The label is picked from isSelection and the file count: singular texts for zero or one
        // file, "all" texts for more. The select-all click handler reads this label back to decide
        // which way to toggle.
        if (model?.isSelection == true) {
            if ((model.fileDataList?.size ?: 0) > 1) {
                viewHolder.txtSelectAll.text = context.getString(R.string.unselect_all)
            } else {
                viewHolder.txtSelectAll.text = context.getString(R.string.deselect)
            }
        } else {
            if ((model?.fileDataList?.size ?: 0) > 1) {
                viewHolder.txtSelectAll.text = context.getString(R.string.select_all)
            } else {
                viewHolder.txtSelectAll.text = context.getString(R.string.select)
            }
        }
        // Holders are reused, so the old drawable is cleared before one of the branches below sets
        // the arrow for this section.
        viewHolder.txtHeader?.setCompoundDrawables(null, null, null, null);

        // A hidden section shows the divider and the down arrow; an expanded one hides the divider
        // and shows the up arrow.
        if (model != null && model.isHidden == true) {
            viewHolder.divider?.visibility = View.VISIBLE
            viewHolder.txtHeader?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, com.galrifen.poleshare.R.drawable.ic_bottom_arrow_media),
                null
            )
        } else {
            viewHolder.divider?.visibility = View.GONE
            viewHolder.txtHeader?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, com.galrifen.poleshare.R.drawable.ic_top_arrow_media),
                null
            )
        }
        viewHolder?.txtHeader?.setOnClickListener {
            // A null isHidden counts as not hidden, so the first tap sets it to true; the full
            // refresh then calls getItemCount again with the new flag.
            model?.isHidden = model?.isHidden != true
            notifyDataSetChanged()
        }

        viewHolder?.txtSelectAll?.setOnClickListener {
            // The current label text, not model.isSelection, decides the direction: select or
            // select_all means select, anything else means deselect.
            if (viewHolder.txtSelectAll.text == context.getString(R.string.select_all) || viewHolder.txtSelectAll.text == context.getString(
                    R.string.select
                )
            ) {
                if (viewHolder.txtSelectAll.text == context.getString(R.string.select)) {
                    viewHolder.txtSelectAll.text = context.getString(R.string.deselect)
                } else {
                    viewHolder.txtSelectAll.text = context.getString(R.string.unselect_all)
                }
                model?.isSelection = true
                // With a null key the label and flag still change but no listener call is made;
                // isFolderView chooses reporting by folder name or by date.
                key?.let {
                    if (model?.isFolderView == true) {
                        onSingleItemListener.onFolderSelectionByName(
                            true,
                            "Images",
                            key
                        )
                    } else {
                        onSingleItemListener.onFolderSelectionByDate(
                            true,
                            "Images",
                            key
                        )
                    }
                }
            } else {
                // Deselect path: reverses the label pairs used above, clears isSelection, and
                // reports false for the section.
                if (viewHolder.txtSelectAll.text == context.getString(R.string.deselect)) {
                    viewHolder.txtSelectAll.text = context.getString(R.string.select)
                } else {
                    viewHolder.txtSelectAll.text = context.getString(R.string.select_all)
                }
                model?.isSelection = false
                key?.let {
                    if (model?.isFolderView == true) {
                        onSingleItemListener.onFolderSelectionByName(
                            false,
                            "Images",
                            key
                        )
                    } else {
                        onSingleItemListener.onFolderSelectionByDate(
                            false,
                            "Images",
                            key
                        )
                    }
                }
            }
        }

    }

    /**
     * relativePosition indexes into the section's fileDataList; data is null when the key has no
     * model or list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, section: Int, relativePosition: Int, absolutePosition: Int) {
        val viewHolder = (holder as ItemViewHolder)
        val key = sectionKeysList?.elementAt(section)
        val model = imagesMap?.get(key)
        val data = model?.fileDataList?.get(relativePosition)

        // Only the height is forced, to imageHeight; the width comes from the cell layout.
        viewHolder.rlMedia?.layoutParams?.height = imageHeight
        viewHolder.checkBox?.visibility = View.VISIBLE

        // Glide decodes the file at the given path, resized to 100 by 100 px, for the thumbnail.
        viewHolder.imgFile?.let { img ->
            Glide.with(context)
                .load(File(data?.filePath))
                .override(100, 100)
                .into(img)
        }

        // The check state is reapplied on every bind because holders are reused across files.
        viewHolder?.checkBox?.isChecked = data?.isSingleSelection ?: false
        viewHolder?.checkBox?.setOnClickListener { view ->
            data?.isSingleSelection = (view as CheckBox).isChecked
            onSingleItemListener.onFileSelection(
                (view as CheckBox).isChecked,
                "Images",
                data!!
            )
        }
        // A long press on the cell acts as a tap on the preview area and returns true to consume
        // the event.
        viewHolder.rlMedia?.setOnLongClickListener {
            viewHolder.clickPreview?.performClick()
            true
        }
        viewHolder.clickImage?.setOnClickListener {
            // Tapping the image runs the checkbox's own click listener, so image taps and checkbox
            // taps take the same selection path.
            viewHolder.checkBox?.performClick()
        }
        viewHolder.clickPreview?.setOnClickListener {
            // Opens ImagePreview with the file path under "path" and is_single_sharing set to
            // true.
            context.startActivity(
                Intent(
                    context,
                    ImagePreview::class.java
                ).putExtra("path", data?.filePath)
                    .putExtra(
                        "is_single_sharing", true
                    )
            )
        }
    }

    /**
     * Header row holder: txtSelectAll and rvImage are declared non-null, while the other views may
     * be absent from the layout.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val divider: View? = itemView.findViewById(R.id.divider)
        val txtHeader: TextView? = itemView.findViewById(com.galrifen.poleshare.R.id.txt_date)
        val ivAlbumShow: ImageView? = itemView.findViewById(com.galrifen.poleshare.R.id.iv_album_show)
        val txtSelectAll: TextView = itemView.findViewById(com.galrifen.poleshare.R.id.txt_select_all)
        val rvImage: RecyclerView =
            itemView.findViewById(com.galrifen.poleshare.R.id.rv_media)
    }

    /**
     * Image cell holder; every view is nullable, and onBindViewHolder reaches each one through a
     * safe call.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgFile: ImageView? = itemView.findViewById(com.galrifen.poleshare.R.id.img_file)
        val rlMedia: RelativeLayout? = itemView.findViewById(com.galrifen.poleshare.R.id.layout_media)
        val rlViewAll: RelativeLayout? = itemView.findViewById(com.galrifen.poleshare.R.id.rl_view_all)
        val checkBox: CheckBox? = itemView.findViewById(com.galrifen.poleshare.R.id.checkbox_file)
        val clickImage: View? = itemView.findViewById(com.galrifen.poleshare.R.id.click_image)
        val clickPreview: View? = itemView.findViewById(com.galrifen.poleshare.R.id.click_preview)
    }
}
