/*
 * Binds a list of FileData records to grid cards that load a thumbnail with Glide and show either
 * a selection checkbox or transfer progress. The layout chosen for every row depends on one status
 * value, read from DataHelper.sharingStatus when the adapter is built. Clicks go back to
 * OnClickItemListener, either as selection changes or as preview requests that carry the category
 * name and the resolved file path. For status 2 or 3, paths of non-iOS files are rebuilt under
 * external storage before loading or previewing.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.transferdatamodel.models.FileData
import com.ralrovo.phoneswitch.ui.interfaces.OnClickItemListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.evdadex.R

import com.evdadex.share.util.Utils
import java.io.File

/**
 * The list is held as given and never copied or changed in size, though its items' progress and
 * selection fields are written during binding and clicks.
 */
class FileAdapter(
    private val mContext: Context,
    private val fileDataList: List<FileData>,
    private val clickItemListener: OnClickItemListener
) :
    RecyclerView.Adapter<FileAdapter.SendViewHolder>() {
    /**
     * Assigned only in init, so a later change to sharingStatus is not seen by an existing
     * adapter. If the LiveData value is null, no branch of the status switch in onBindViewHolder
     * runs.
     */
    private var status: Int? = 0
    private val imageHeight: Int

    /**
     * Four tiles share the screen width once padding is removed. For example, on a 1080 px wide
     * screen where dp_10 resolves to 30 px and dp_8 to 24 px, the result is (1080 - (240 + 24)) /
     * 4 = 204 px.
     */
    init {
        val screenWidth = mContext.resources.displayMetrics.widthPixels
        val padding10 = mContext.resources.getDimensionPixelSize(R.dimen.dp_10) * 8
        val padding8 = mContext.resources.getDimensionPixelSize(R.dimen.dp_8)
        val availableWidth = screenWidth - (padding10 + padding8)
        imageHeight = availableWidth / 4
        status = DataHelper.sharingStatus.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendViewHolder {
        return SendViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_file_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SendViewHolder, position: Int) {
        // Every tile gets the same fixed height, whatever size its image is.
        holder.rlMedia.layoutParams.height = imageHeight
        val fileData = fileDataList[position]
        var filePath: String? = fileData.filePath
        // Only status 2 and 3 rewrite the path; for other status values the stored sender path is
        // used as it is.
        if (status == 2 || status == 3) {
            // Non-iOS files are stored under the "Phone Switch" folder of external storage
            if (!fileData.iosReceivePlatform) {
                // The sender's folder name (Utils.getFolderName) is kept. For example,
                // "/storage/emulated/0/DCIM/a.jpg" becomes "/storage/emulated/0/Phone
                // Switch/DCIM/a.jpg".
                if (filePath != null) {
                    filePath = File.separator + Utils.getFolderName(File(filePath)) + File.separator + File(filePath).name
                }
                filePath =
                    Environment.getExternalStorageDirectory().absolutePath + File.separator + "Phone Switch" + filePath
            }
        }

        filePath?.let { path ->
            if (fileData.categoryName == "Images") {
                // Only images are capped at 200x200 pixels; other categories load at Glide's
                // default size.
                Glide.with(mContext)
                    .load(File(path))
                    .override(200, 200)  // Load thumbnail (200x200 pixels)
                    .into(holder.ivFile)
            } else {
                Glide.with(mContext)
                    .load(File(path))
                    .into(holder.ivFile)
            }
        }

        // Status 0 shows the checkbox and size, status 1 and 2 show progress, and status 3 shows
        // only the size.
        when (status) {
            0 -> {
                holder.cbSelection.visibility = View.VISIBLE
                holder.rlProgress.visibility = View.GONE
                holder.cbSelection.isChecked = fileData.isSelection
                holder.clickImage.visibility = View.VISIBLE
                holder.view.visibility = View.GONE
                holder.llPreview.visibility = View.VISIBLE
                holder.tvSize.text = "${fileData.totalSizeTxt}"
            }

            1, 2 -> {
                // A value of 99 or more is written back into fileData as 100, so the row shows the
                // completion icon instead of the bar. For example, 99 becomes 100 and the bar and
                // percentage are hidden.
                if (fileData.currentProgress >= 99) {
                    fileData.currentProgress = 100
                }
                if (fileData.currentProgress == 100) {
                    holder.ivProgressComplete.visibility = View.VISIBLE
                    holder.txtProgress.visibility = View.INVISIBLE
                    holder.transferProgress.visibility = View.INVISIBLE
                } else {
                    holder.ivProgressComplete.visibility = View.GONE
                    holder.txtProgress.visibility = View.VISIBLE
                    holder.transferProgress.visibility = View.VISIBLE
                }

                holder.cbSelection.visibility = View.GONE
                holder.rlProgress.visibility = View.VISIBLE
                holder.transferProgress.progress = fileData.currentProgress
                holder.txtProgress.text = "${fileData.currentProgress}%"
                holder.clickImage.visibility = View.GONE
                holder.view.visibility = View.VISIBLE
                holder.llPreview.visibility = View.GONE
                // The line break stacks the transferred size above the total size.
                holder.tvSize.text = " ${fileData.currentTransferredSizeTxt} /\n ${fileData.totalSizeTxt}"
            }

            // clickImage visibility is not set in this branch.
            3 -> {
                holder.cbSelection.visibility = View.GONE
                holder.rlProgress.visibility = View.GONE
                holder.llPreview.visibility = View.GONE
                holder.view.visibility = View.VISIBLE
                holder.tvSize.text = "${fileData.totalSizeTxt}"
            }
        }

        // The checkbox is flipped in code, and the new state goes to the listener together with
        // the bound position, an empty string and 0.
        holder.clickImage.setOnClickListener {
            holder.cbSelection.isChecked = !holder.cbSelection.isChecked
            clickItemListener.onChangeCategorySelection("", 0, position, holder.cbSelection.isChecked)
        }

        // A preview opens only for a non-empty file, and in status 2 only after progress has
        // reached 100. The listener gets filePath as it was rewritten above, not the raw stored
        // path.
        holder.clickPreview.setOnClickListener {
            if (fileData.totalSize > 0 && (
                        status == 2 && fileData.currentProgress == 100 ||
                                status == 0 ||
                                status == 1 ||
                                status == 3
                        )
            ) {
                val categoryName = fileData.categoryName
                if (filePath != null && categoryName != null) {
                    clickItemListener.onItemClick(
                        categoryName,
                        filePath, position
                    )
                }
            }
        }

        // Uses the same rule as the preview click, on the overlay view that is shown during
        // progress and completed states.
        holder.view.setOnClickListener {
            if (fileData.totalSize > 0 && (
                        status == 2 && fileData.currentProgress == 100 ||
                                status == 0 ||
                                status == 1 ||
                                status == 3
                        )
            ) {
                val categoryName = fileData.categoryName
                if (filePath != null && categoryName != null) {
                    clickItemListener.onItemClick(
                        categoryName, filePath, position
                    )
                }
            }
        }

        // This is the only place in the adapter that writes fileData.isSelection, so the model
        // matches the box that was tapped.
        holder.cbSelection.setOnClickListener {
            fileData.isSelection = (it as CheckBox).isChecked
            clickItemListener.onChangeCategorySelection("", 0, position, it.isChecked)
        }
    }

    override fun getItemCount(): Int {
        return fileDataList.size
    }

    /**
     * Finds every child view once, so onBindViewHolder only sets visibility, text and listeners.
     */
    inner class SendViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivFile: ImageView = view.findViewById(R.id.img_file)
        var tvSize: TextView = view.findViewById(R.id.txt_size)
        var cbSelection: CheckBox = view.findViewById(R.id.checkbox_file)
        var cbCategory: CardView = view.findViewById(R.id.cb_file)
        var rlMedia: RelativeLayout = view.findViewById(R.id.layout_media)
        val clickPreview: View = view.findViewById(R.id.click_preview)
        val llPreview: View = view.findViewById(R.id.ll_preview)
        val view: View = view.findViewById(R.id.view)
        val clickImage: View = view.findViewById(R.id.click_image)
        var rlProgress: RelativeLayout
        var transferProgress: ProgressBar
        var txtProgress: TextView = view.findViewById(R.id.txt_progress)
        var ivProgressComplete: ImageView = view.findViewById(R.id.iv_progress_complete)

        init {
            rlProgress = view.findViewById(R.id.rl_progress)
            transferProgress = view.findViewById(R.id.transfer_progress)
        }
    }
}
