/*
 * Displays folder rows in a RecyclerView whose look depends on a sharing status read once from
 * DataHelper when the adapter is built: 0 shows selection checkboxes, 1 and 2 show per-folder send
 * and receive progress, and 3 shows plain folder rows with native ads mixed in. In status 3 the
 * list itself holds empty FoldersData entries at the ad positions, inserted by init and
 * setListMenu. getItemViewType must pick out the same positions so each placeholder binds as an
 * ad. Taps on a folder card and on the selection checkbox go to the OnClickItemListener with the
 * bound position, and updateFolderList swaps one changed folder in place and redraws only that
 * row.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.transferdatamodel.models.FoldersData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralrovo.phoneswitch.ui.interfaces.OnClickItemListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R

import engine.app.adshandler.AHandler

import java.io.File

/**
 * mContext must be an Activity whenever status is 3, because ad rows cast it to build the native
 * ad view. folderList is kept by reference, so placeholders inserted here also appear in the list
 * the caller passed in.
 */
class FolderAdapter(
    private val mContext: Context,
    private var folderList: ArrayList<FoldersData>,
    private val clickItemListener: OnClickItemListener
) : RecyclerView.Adapter<FolderAdapter.SendViewHolder>() {

    /**
     * Snapshot of DataHelper.sharingStatus taken in init; nothing in this adapter assigns it
     * again, so a change of status needs a new adapter. A null status leaves rows unstyled by the
     * when block in onBindViewHolder.
     */
    private var status: Int? = 0

    /**
     * These view types are used only in status 3; every other status uses the position itself as
     * the view type.
     */
    private val TYPE_VIEW_LIST = 1
    private var TYPE_VIEW_ADS = 0

     /**
      * Replaces the list with data and, in status 3, inserts ad placeholders into it before a full
      * redraw. It reuses the status read at construction, so it adds no placeholders if the
      * adapter was built in another status. The list passed in should not already hold
      * placeholders, or a further set is inserted and every later row shifts.
      */
     fun setListMenu(data: ArrayList<FoldersData>) {
        folderList = data
        val LIST_AD_DELTA = 7
        // Empty placeholder items mark the positions where native ads are shown
        if (status != null && status == 3) {
            var i = 0
            while (i < folderList.size) {
                // This index rule must stay identical to the one in getItemViewType. The loop runs
                // over the list as it grows, so i indexes the grown list. With 20 folders,
                // placeholders land at 2, 14 and 21, the same positions getItemViewType reports
                // as ads.
                if (i == 2 || (i % LIST_AD_DELTA == 0 && i > LIST_AD_DELTA)) {
                    folderList.add(i, FoldersData())
                }
                i++
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Reads the status, then runs the same placeholder pass as setListMenu on the constructor
     * list, so the very first layout already has its ad slots.
     */
    init {
        val LIST_AD_DELTA = 7
        status = DataHelper.sharingStatus.value
        if (status != null && status == 3) {
            // Empty placeholder items mark the positions where native ads are shown
            var i = 0
            // After an insert at i the placeholder sits at i and the displaced folder moves to i +
            // 1, so the single step forward checks that folder next; no folder is skipped or
            // visited twice.
            while (i < folderList.size) {
                if (i == 2 || (i % LIST_AD_DELTA == 0 && i > LIST_AD_DELTA)) {
                    folderList.add(i, FoldersData())
                }
                i++
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_folder_list, parent, false)
        return SendViewHolder(itemView)
    }

    /**
     * Binds folderList[position]. Each status branch sets the visibilities it relies on because
     * holders can be reused, and both click listeners are attached again on every bind with this
     * position and data.
     */
    override fun onBindViewHolder(holder: SendViewHolder, position: Int) {
        val data = folderList[position]
        holder.tvCategoryTitle.text = data.folderName
        // The first file of the folder supplies the thumbnail. An empty folder clears any pending
        // Glide load on this reused view and falls back to the folder icon as the background.
        if (data.fileDataList!!.size>0){
            Glide.with(mContext).load(File(data.fileDataList?.get(0)?.filePath)).placeholder(R.drawable.ic_folder_data).into(holder.imageViewCategory)
        }else{
            Glide.with(mContext).clear(holder.imageViewCategory)
            holder.imageViewCategory.background = mContext.getDrawable(R.drawable.ic_folder_data)
        }

        when {
            status == null -> {
            }

            // Selection mode: the checkbox is checked only when there is at least one item and
            // every item is selected, so a folder with 0 of 0 stays unchecked.
            status == 0 -> {
                holder.cbSelection.visibility = View.VISIBLE
                holder.rlProgress.visibility = View.GONE
                holder.txtProgress.visibility = View.GONE
                if (data.totalItems.toInt() > 0 && data.selectedItems.toInt() == data.totalItems.toInt()) {
                    holder.cbSelection.isChecked = true
                } else {
                    holder.cbSelection.isChecked = false

                }
                // The arrow is hidden only for a folder with neither items nor bytes.
                if (data.totalItems == 0L && data.totalSize == 0L) {
                    holder.imgArrow.visibility = View.GONE
                } else {
                    holder.imgArrow.visibility = View.VISIBLE
                }
                // Selected over total, for example 3 of 10 gives "3/10 items ," followed by
                // totalSizeTxt; exactly one item uses the singular word.
                val totalItemStr: String = data.selectedItems.toString() + "/" + data.totalItems

                if (data.totalItems.toInt() == 1) {
                    holder.tvCategoryDetails.text =
                        totalItemStr + " item ," + data.totalSizeTxt
                } else {
                    holder.tvCategoryDetails.text =
                        totalItemStr + " items ," + data.totalSizeTxt
                }
            }

            // Sending mode: the bar and percent text follow currentProgress, and the details count
            // transferred items over total along with transferred and total size text.
            status == 1 -> {
                holder.cbSelection.visibility = View.GONE
                holder.rlProgress.visibility = View.VISIBLE
                holder.txtProgress.visibility = View.VISIBLE

                if (data.totalItems == 0L && data.totalSize == 0L) {
                    holder.imgArrow.visibility = View.GONE
                } else {
                    holder.imgArrow.visibility = View.VISIBLE
                }
                holder.transferProgress.progress = data.currentProgress

                // The percent text is capped at 100%. The finished icon below appears only when
                // the value is exactly 100, which also hides the bar and percent: 45 shows the bar
                // and "45%", while 100 shows only the icon.
                if (data.currentProgress > 100) holder.txtProgress.text = "100%" else holder.txtProgress.text =
                    data.currentProgress.toString() + "%"

                val totalItemStr: String = data.currentTransferredItems.toString() + "/" + data.totalItems

                if (data.currentProgress == 100) {
                    holder.ivProgressComplete.visibility = View.VISIBLE
                    holder.txtProgress.visibility = View.INVISIBLE
                    holder.transferProgress.visibility = View.INVISIBLE
                } else {
                    holder.ivProgressComplete.visibility = View.GONE
                    holder.txtProgress.visibility = View.VISIBLE
                    holder.transferProgress.visibility = View.VISIBLE
                }

                if (data.totalItems.toInt() == 1) {
                    if (data.currentProgress == 100) {
                        holder.tvCategoryDetails.text =
                            totalItemStr + " sent, " + data.currentTransferredSizeTxt + " / " + data.totalSizeTxt
                    } else {
                        holder.tvCategoryDetails.text =
                            totalItemStr + " sending, " + data.currentTransferredSizeTxt + " / " + data.totalSizeTxt
                    }
                } else {
                    if (data.currentProgress == 100) {
                        holder.tvCategoryDetails.text =
                            totalItemStr + " sent, " + data.currentTransferredSizeTxt + " / " + data.totalSizeTxt
                    } else {
                        holder.tvCategoryDetails.text =
                            totalItemStr + " sending, " + data.currentTransferredSizeTxt + " /  " + data.totalSizeTxt
                    }
                }
            }

            // Receiving mode uses the same progress and finished-icon rules as sending, with
            // received and receiving wording.
            status == 2 -> {
                holder.cbSelection.visibility = View.GONE
                holder.rlProgress.visibility = View.VISIBLE
                holder.txtProgress.visibility = View.VISIBLE

                if (data.totalItems == 0L && data.totalSize == 0L) {
                    holder.imgArrow.visibility = View.GONE
                } else {
                    holder.imgArrow.visibility = View.VISIBLE
                }
                holder.transferProgress.progress = data.currentProgress

                if (data.currentProgress > 100) holder.txtProgress.text = "100%" else holder.txtProgress.text =
                    data.currentProgress.toString() + "%"

                val totalItemStr: String = data.currentTransferredItems.toString() + "/" + data.totalItems

                if (data.currentProgress == 100) {
                    holder.ivProgressComplete.visibility = View.VISIBLE
                    holder.txtProgress.visibility = View.INVISIBLE
                    holder.transferProgress.visibility = View.INVISIBLE
                } else {
                    holder.ivProgressComplete.visibility = View.GONE
                    holder.txtProgress.visibility = View.VISIBLE
                    holder.transferProgress.visibility = View.VISIBLE
                }

                if (data.totalItems.toInt() == 1) {
                    if (data.currentProgress == 100) {
                        holder.tvCategoryDetails.text =
                            totalItemStr + " received," + data.currentTransferredSizeTxt + " / " + data.totalSizeTxt
                    } else {
                        holder.tvCategoryDetails.text =
                            totalItemStr + " receiving," + data.currentTransferredSizeTxt + " / " + data.totalSizeTxt
                    }
                } else {
                    if (data.currentProgress == 100) {
                        holder.tvCategoryDetails.text =
                            totalItemStr + " received, " + data.currentTransferredSizeTxt + " / " + data.totalSizeTxt
                    } else {
                        holder.tvCategoryDetails.text =
                            totalItemStr + " receiving," + data.currentTransferredSizeTxt + " /  " + data.totalSizeTxt
                    }
                }
            }

            // Browse mode: both view types share one layout, so each branch shows its own
            // container and hides the other's.
            status == 3 -> {
                if (getItemViewType(position) == TYPE_VIEW_LIST) {
                    holder.cbCategory.visibility = View.VISIBLE
                    holder.nativeAdsHolder.visibility = View.GONE
                    holder.cbSelection.visibility = View.GONE
                    holder.rlProgress.visibility = View.GONE
                    holder.txtProgress.visibility = View.GONE
                    if (data.totalItems == 0L && data.totalSize == 0L) {
                        holder.imgArrow.visibility = View.GONE
                    } else {
                        holder.imgArrow.visibility = View.VISIBLE
                    }
                    // Only the total count is shown here, for example "5 items ," followed by
                    // totalSizeTxt.
                    val totalItemStr = data.totalItems.toString()

                    if (data.totalItems.toInt() == 1) {
                        holder.tvCategoryDetails.text =
                            totalItemStr + " item ," + data.totalSizeTxt
                    } else {
                        holder.tvCategoryDetails.text =
                            totalItemStr + " items ," + data.totalSizeTxt
                    }
                } else {
                    holder.cbCategory.visibility = View.GONE
                    holder.nativeAdsHolder.visibility = View.VISIBLE
                    // Ad holders are reused, so the banner is emptied first; without this a rebind
                    // would stack a second ad view. The Activity cast throws if the adapter was
                    // built with a context that is not an Activity.
                    holder.nativeAdsBanner.removeAllViews()
                    val adView: View =
                        AHandler.getInstance().getNativeMedium(mContext as Activity,"Folder")
                    holder.nativeAdsBanner.addView(adView)

                }
            }

            else -> {}
        }

        // Forwards the tap only for a folder with a name and some bytes; a named folder whose
        // totalSize is 0 shows a toast instead.
        holder.cbCategory.setOnClickListener {
            val folderName: String? = data.folderName
            if (folderName != null) {
                if (data.totalSize > 0L) {

                    clickItemListener.onFoldersItemClick(position, folderName,data)
                } else {
                    Toast.makeText(mContext, "No file found", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Stores the new checked state on the bound entry before telling the listener, which
        // receives an empty string and 0 alongside the position and state.
        holder.cbSelection.setOnClickListener { view: View ->
            val currentCheckbox: CheckBox = view as CheckBox
            folderList[position].isSelection = currentCheckbox.isChecked
            clickItemListener.onChangeCategorySelection("", position, 0, currentCheckbox.isChecked)
        }
    }

    override fun getItemCount(): Int {
        return folderList.size
    }

    /**
     * In status 3 this rule matches the placeholder inserts: positions 2, 14, 21, 28 and so on are
     * ads, while 7 is not because of the greater-than test. In other statuses each position is its
     * own type, so RecyclerView only reuses a holder for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (status!=null && status == 3) {
            if (position == 2 || (position % 7 == 0 && position > 7)){
                return TYPE_VIEW_ADS
            }else
                return TYPE_VIEW_LIST
        } else {
            position
        }
    }

    /**
     * Ids equal positions, so in status 3 a folder's id changes whenever placeholders shift it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Looks up every view of item_folder_list once per holder; the one layout carries the folder
     * card, the progress views and the ad containers.
     */
    inner class SendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryTitle: TextView = itemView.findViewById(R.id.txt_category_title)
        var tvCategoryDetails: TextView = itemView.findViewById(R.id.txt_cateogry_detail)
        var cbSelection: CheckBox = itemView.findViewById(R.id.cb_selection)
        var cbCategory: CardView = itemView.findViewById(R.id.card_view)
        var rlProgress: RelativeLayout = itemView.findViewById(com.evdadex.R.id.rl_progress)
        var transferProgress: ProgressBar = itemView.findViewById(com.evdadex.R.id.transfer_progress)
        var txtProgress: TextView = itemView.findViewById(R.id.txt_progress)
        var imgArrow: ImageView = itemView.findViewById(R.id.img_arrow)
        var nativeAdsHolder: LinearLayout = itemView.findViewById(R.id.nativeAdsholder)
        var nativeAdsBanner: LinearLayout = itemView.findViewById(R.id.nativeAdsbanner)
        var ivProgressComplete: ImageView = itemView.findViewById(R.id.iv_progress_complete)
        var imageViewCategory: ImageView = itemView.findViewById(R.id.iv_category)
    }

    /**
     * Finds the entry equal to foldersData by FoldersData's equals, replaces it and redraws that
     * row; a folder not found in the list is ignored.
     */
    fun updateFolderList(foldersData: FoldersData){
        val index:Int = folderList.indexOf(foldersData)
        if (index>=0){
            folderList[index] = foldersData
            notifyItemChanged(folderList.indexOf(foldersData))
        }
    }


    /**
     * Shows a cancellable bottom sheet built from dialog_choose_file_moreinfo with the given name
     * and path. The views are looked up after the content is set, and any that are missing are
     * skipped through the null checks.
     */
    fun chooseFileMoreInfoDialog(context: Context, folderName: String, folderPath: String) {
        val bottomSheetDialog =
            BottomSheetDialog(context, com.evdadex.R.style.BottomSheetDialogNew)
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        bottomSheetDialog.setContentView(R.layout.dialog_choose_file_moreinfo)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.show()
        val txt_FileName = bottomSheetDialog.findViewById<TextView>(R.id.txt_FileName)
        val txt_FilePath = bottomSheetDialog.findViewById<TextView>(R.id.txt_FilePath)
        val iv_cross = bottomSheetDialog.findViewById<ImageView>(com.evdadex.R.id.ic_cross);
        if (iv_cross != null) {
            // The close icon only dismisses the sheet; cancelling by other means is allowed by
            // setCancelable.
            iv_cross.setOnClickListener { v: View? ->
                bottomSheetDialog.dismiss()
            }
        }

        // The leading spaces are part of the displayed text.
        txt_FileName?.text = "  $folderName"
        txt_FilePath?.text = " $folderPath"
    }
}
