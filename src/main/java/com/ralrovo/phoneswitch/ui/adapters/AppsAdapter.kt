/*
 * Shows app entries from a shared mutable list of FileData as cards in a RecyclerView, using the
 * audio and documents row layout. The sharing status is read once from DataHelper when the adapter
 * is built, and it sets each row's mode: 0 shows a selection checkbox, 1 and 2 show transfer
 * progress, and 3 makes a card tap open the app from where its received APK is stored. A checkbox
 * tap writes the new state back into the list entry and then reports it to the click listener, so
 * the list and the listener agree.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.example.transferdatamodel.models.FileData
import com.ralrovo.phoneswitch.ui.interfaces.OnClickItemListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.evdadex.share.util.FileUtils
import com.evdadex.share.util.Utils
import java.io.File

class AppsAdapter(
    private val mContext: Context,

    private val fileDataList: MutableList<FileData>, private val clickItemListener: OnClickItemListener
) : RecyclerView.Adapter<AppsAdapter.SendViewHolder>() {
    /**
     * Read once in init, so a later change to sharingStatus does not reach this adapter unless it
     * is rebuilt.
     */
    private var status: Int? = 0
    init {
        status = DataHelper.sharingStatus.value
    }
    inner class SendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryTitle: TextView = itemView.findViewById(R.id.txt_category_title)
        var tvCategoryDetails: TextView = itemView.findViewById(R.id.txt_cateogry_detail)
        var cbSelection: CheckBox = itemView.findViewById(R.id.cb_selection)
        var bgCategory: RelativeLayout = itemView.findViewById(R.id.bg_category)
        var ivCategory: ImageView = itemView.findViewById(R.id.iv_category)
        var cbCategory: CardView = itemView.findViewById(R.id.card_view)
        var rlProgress: RelativeLayout = itemView.findViewById(com.evdadex.R.id.rl_progress)
        var transferProgress: ProgressBar = itemView.findViewById(com.evdadex.R.id.transfer_progress)
        var txtProgress: TextView = itemView.findViewById(R.id.txt_progress)
        var ivProgressComplete: ImageView = itemView.findViewById(R.id.iv_progress_complete)

        init {
            // The row layout is the audio and documents one; apps have no details sheet.
            itemView.findViewById<View>(R.id.mgMoreInfo).visibility = View.GONE
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_audio_file_list, parent, false)
        return SendViewHolder(view)
    }

    override fun onBindViewHolder(holder: SendViewHolder, position: Int) {
        val setData = fileDataList[position]
        val fileName = setData!!.fileName
        if (setData?.packageName != null) {
            try {
                // If the package manager has an icon for the app, it replaces the placeholder
                // background. If the lookup throws, the generic apps icon and its background are
                // used instead.
                val appIcon: Drawable =mContext.packageManager.getApplicationIcon(setData!!.packageName)
                holder.ivCategory.setImageDrawable(appIcon)
                holder.bgCategory.background=null
            } catch (e: Exception) {
                holder.ivCategory.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_apps))
                holder.bgCategory.background=ContextCompat.getDrawable(mContext,R.drawable.bg_btn_apps)
            }
        }
        holder.tvCategoryTitle.text = fileName
        holder.tvCategoryDetails.text = setData?.totalSizeTxt
        // Any other status, including 3 and null, changes neither the checkbox nor the progress
        // views, so they stay as the layout or a recycled row left them.
        when (status) {
            0 -> {
                holder.cbSelection.visibility = View.VISIBLE
                holder.rlProgress.visibility = View.GONE
                holder.cbSelection.isChecked=setData?.isSelection!!
            }
            1, 2 -> {
                // At 100 the done icon is shown. INVISIBLE rather than GONE keeps the bar and text
                // holding their space, so the row does not shift.
                if (setData.currentProgress == 100) {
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
                holder.transferProgress.progress = setData?.currentProgress!!
                // A currentProgress of 42 gives the label "42%".
                holder.txtProgress.text = "" + setData.currentProgress.toString() + "%"
            }
        }
        holder.cbCategory.setOnClickListener(View.OnClickListener {
            var apkPath = setData?.filePath
            // A received app (status 3) is installed from where the receiver stored its APK: the
            // folder SendingThread names for it, under "Phone Switch".
            if (status == 3 && apkPath != null) {
                // For "/data/app/com.foo-1/base.apk", split("-")[0] is "/data/app/com.foo". So a
                // separator and "/com.foo" are appended to the folder name, and the path becomes
                // that directory plus "base.apk".
                var folderName = Utils.getFolderName(File(apkPath))
                if (apkPath.startsWith("/data/app")) {
                    folderName += File.separator + apkPath.split("-")[0].replace("/data/app", "")
                }
                apkPath = File(Utils.getDirectory(folderName), File(apkPath).name).path
            }
            // For any status other than 3, the stored path goes through unchanged.
            FileUtils.openApplication(mContext,setData?.packageName,apkPath)
        })
        holder.cbSelection.setOnClickListener { v: View? ->
            val checkBox = v as CheckBox
            // The position is the one captured at bind time, so the write goes to that index of
            // the shared list.
            fileDataList[position].isSelection=checkBox.isChecked
            // An empty category name and 0 are passed; only the position and the checked state
            // describe the change.
            clickItemListener.onChangeCategorySelection("", 0, position, checkBox.isChecked)
        }
    }



    override fun getItemCount(): Int {
        // The count reads the shared list directly, so edits to that list show only after the
        // adapter is notified.
        return fileDataList.size
    }
}
