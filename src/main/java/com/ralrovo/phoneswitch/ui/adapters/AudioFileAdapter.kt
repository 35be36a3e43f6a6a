/*
 * Shows a list of FileData entries as cards whose look depends on a sharing status read once from
 * DataHelper.sharingStatus when the adapter is built. onBindViewHolder shortens the shown name and
 * picks which of the selection checkbox, progress bar and size texts appear for that status. It
 * also sets a category icon and wires the taps. A card tap either hands a path to the
 * OnClickItemListener (Audio) or opens the file or app through FileUtils; finished received items
 * get their path rebuilt under the "Phone Switch" folder of external storage. Checkbox taps write
 * isSelection back into the FileData, and the more-info icon opens a bottom sheet with name and
 * path.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.content.Context
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.example.transferdatamodel.models.FileData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralrovo.phoneswitch.ui.interfaces.OnClickItemListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.evdadex.share.util.FileUtils
import com.evdadex.share.util.Utils

import java.io.File

/**
 * fileDataList is indexed directly by adapter position. categoryType is compared against fixed
 * strings ("Documents", "Audio", "Others", "Hidden", "External", "Apps") to choose the icon and
 * the tap behaviour.
 */
class AudioFileAdapter(
    private val mContext: Context,
    private val fileDataList: List<FileData>,
    internal val clickItemListener: OnClickItemListener,
    private val categoryType: String
) : RecyclerView.Adapter<AudioFileAdapter.SendViewHolder>() {

    /**
     * Nullable because it is filled from a LiveData-style value. If it is null or outside 0..3, no
     * branch of the status when in onBindViewHolder runs, and the row keeps its layout's default
     * visibilities.
     */
    private var status: Int? = 0

    init {
        // Read only here, so a status change after construction is not seen until a new adapter is
        // created.
        status = DataHelper.sharingStatus.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendViewHolder {

      // attachToRoot is false because RecyclerView attaches the row itself.
      val layoutin =  LayoutInflater.from(parent.context).inflate(R.layout.item_audio_file_list, parent, false)
      return SendViewHolder(layoutin)
    }

    override fun onBindViewHolder(holder: SendViewHolder, position: Int) {
        val data = fileDataList[position]
        // Uses the last segment of filePath, falling back to the last segment of fileName when the
        // path is null or empty.
        var fileName = data.filePath.let {
            if (it.isNullOrEmpty()) File(data.fileName).name else File(it).name }
        // The dialog opens only when both fileName and filePath are non-null; otherwise the tap
        // does nothing.
        holder.mgMoreInfo.setOnClickListener {
            data.fileName?.let { name ->
                data.filePath?.let { path ->
                    chooseFileMoreInfoDialog(
                        mContext, name,
                        path
                    )
                }
            }
        }
        // Example: "a_very_long_recording_name.mp3" (30 chars) splits into two parts, so it shows
        // as "a_very_long_recordin....mp3". Names with no dot or several dots lose their
        // extension.
        if (fileName.length > 20) {
            val split = fileName.split(".")
            fileName = fileName.substring(0, 20) + "..."
            if (split.size == 2) {
                fileName += "." + split[1]
            }
        }
        holder.tvCategoryTitle.text = fileName
        // 0 shows the checkbox with the stored selection and the total size. 1 and 2 show transfer
        // progress. 3 shows only the size, with no checkbox or progress.
        when (status) {
            0 -> {
                holder.cbSelection.visibility = View.VISIBLE
                holder.rlProgress.visibility = View.GONE
                holder.txtProgress.visibility = View.GONE
                holder.cbSelection.isChecked = data.isSelection
                holder.tvCategoryDetails.text = "${data.totalSizeTxt}"
            }

            1, 2 -> {
                // INVISIBLE rather than GONE keeps the bar's space, so the row does not shift when
                // the complete icon replaces it at 100.
                if (data.currentProgress == 100) {
                    holder.ivProgressComplete.visibility = View.VISIBLE
                    holder.txtProgress.visibility = View.INVISIBLE
                    holder.transferProgress.visibility = View.INVISIBLE
                } else {
                    holder.ivProgressComplete.visibility = View.GONE
                    holder.txtProgress.visibility = View.VISIBLE
                    holder.transferProgress.visibility = View.VISIBLE
                }
                holder.cbSelection.visibility = View.GONE
                holder.mgMoreInfo.visibility = View.GONE
                holder.rlProgress.visibility = View.VISIBLE
                if (data.currentProgress != 100) holder.txtProgress.visibility = View.VISIBLE
                holder.transferProgress.progress = data.currentProgress
                holder.txtProgress.text = "${data.currentProgress}%"
                // Shows transferred size over total size, for example "2 MB /  5 MB", using the
                // preformatted texts on FileData.
                holder.tvCategoryDetails.text ="${data.currentTransferredSizeTxt} /  ${data.totalSizeTxt}"
            }

            3 -> {
                holder.cbSelection.visibility = View.GONE
                holder.rlProgress.visibility = View.GONE
                holder.txtProgress.visibility = View.GONE
                holder.mgMoreInfo.visibility = View.GONE
                holder.tvCategoryDetails.text = "${data.totalSizeTxt}"
            }
        }
        // Any other categoryType, such as "Apps", keeps whatever icon the layout defines.
        if (categoryType == "Documents") {
            holder.ivCategory.setImageResource(R.drawable.ic_doc)
        } else if (categoryType == "Audio") {
            holder.ivCategory.setImageResource(R.drawable.ic_audios)
        } else if (categoryType == "Others") {
            holder.ivCategory.setImageResource(R.drawable.ic_other_files)
        } else if (categoryType == "Hidden") {
            holder.ivCategory.setImageResource(com.evdadex.R.drawable.ic_hidden)
        } else if (categoryType == "External") {
            holder.ivCategory.setImageResource(R.drawable.ic_external)
        }
        // Rows with a totalSize of 0 or less ignore taps. An .apk path goes to openApplication
        // whatever the category.
        holder.cbCategory.setOnClickListener {
            if (data.totalSize > 0) {
                if (data.filePath?.endsWith(".apk") == true) {
                    FileUtils.openApplication(
                        mContext,
                        data.packageName,
                        data.filePath
                    )
                } else {
                    if (categoryType == "Audio") {
                        // Since && binds tighter than ||, the else-if means (status 2 and progress
                        // 100) or status 3. Status 2 below 100 does nothing on tap.
                        if (status != 2 && status != 3) {
                            data.filePath?.let { path ->
                                clickItemListener.onItemClick(
                                    categoryType,
                                    path,
                                    position
                                )
                            }
                        } else if (status == 2 && data.currentProgress == 100 || status == 3) {
                            // Received files are stored under the "Phone Switch" folder with the same relative path
                            var filePath: String? = null
                            val sourcePath = data.filePath
                            if (sourcePath != null) {
                                // The sender's folder name (Utils.getFolderName) re-rooted under
                                // "Phone Switch" maps /storage/emulated/0/Music/a.mp3 to
                                // /storage/emulated/0/Phone Switch/Music/a.mp3.
                                filePath = File.separator + Utils.getFolderName(File(sourcePath)) + File.separator + File(sourcePath).name
                            }
                            val newFilePath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Phone Switch" + filePath
                            if (newFilePath != null) {
                                clickItemListener.onItemClick(
                                    categoryType,
                                    newFilePath,
                                    position
                                )
                            }
                        }

                    }else {
                        // Apps open by package name rather than by their file path.
                        if (categoryType == "Apps") {
                            FileUtils.openApplication(
                                mContext,
                                data.packageName,
                                data.filePath
                            )
                        } else {
                            // Outside statuses 2 and 3 the file is opened at its original path.
                            // Otherwise it is opened at the rebuilt "Phone Switch" path, with the
                            // same completion rule as the Audio branch.
                            if (status != 2 && status != 3) {
                                FileUtils.openFile(
                                    mContext,
                                    data.filePath,
                                    FileUtils.getMimeType(data.filePath)
                                )
                            } else if (status == 2 && data.currentProgress == 100 || status == 3) {
                                var filePath: String? = null
                                val sourcePath = data.filePath
                                if (sourcePath != null) {
                                    filePath = File.separator + Utils.getFolderName(File(sourcePath)) + File.separator + File(sourcePath).name
                                }
                                val newFilePath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Phone Switch" + filePath
                                FileUtils.openFile(
                                    mContext,
                                    newFilePath,
                                    FileUtils.getMimeType(newFilePath)
                                )
                            }
                        }
                    }
                }
            }
        }
        holder.cbSelection.setOnClickListener { buttonView ->
            val checkBox = buttonView as CheckBox
            data.isSelection = checkBox.isChecked
            clickItemListener.onChangeCategorySelection(
                "",
                0,
                position, checkBox.isChecked
            )
        }

    }

    override fun getItemCount(): Int {
        return fileDataList.size
    }

    /**
     * Returning the position gives every row its own view type. Because RecyclerView pools holders
     * by view type, a holder is never reused for a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks up each child view once per holder. Some ids come from com.evdadex.R rather than the
     * app's own R.
     */
    inner class SendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryTitle: TextView
        var tvCategoryDetails: TextView
        var cbSelection: CheckBox
        var bgCategory: RelativeLayout
        var ivCategory: ImageView
        var cbCategory: CardView
        var rlProgress: RelativeLayout
        var transferProgress: ProgressBar
        var txtProgress: TextView
        var ivProgressComplete: ImageView
        var mgMoreInfo: ImageView


        init {
            tvCategoryTitle = itemView.findViewById(R.id.txt_category_title)
            tvCategoryDetails = itemView.findViewById(R.id.txt_cateogry_detail)
            cbSelection = itemView.findViewById(R.id.cb_selection)
            bgCategory = itemView.findViewById(R.id.bg_category)
            ivCategory = itemView.findViewById(R.id.iv_category)
            cbCategory = itemView.findViewById(R.id.card_view)
            rlProgress = itemView.findViewById(com.evdadex.R.id.rl_progress)
            transferProgress = itemView.findViewById(com.evdadex.R.id.transfer_progress)
            txtProgress = itemView.findViewById(R.id.txt_progress)
            ivProgressComplete = itemView.findViewById(R.id.iv_progress_complete)
            mgMoreInfo = itemView.findViewById(R.id.mgMoreInfo)
        }
    }

    /**
     * Despite the folder parameter names, the adapter passes a file's name and full path. The
     * sheet is cancelable, and the img_down icon also dismisses it.
     */
    fun chooseFileMoreInfoDialog(
        context: Context,
        folderName: String,
        folderPath: String
    ) {
        val dialog = BottomSheetDialog(context, com.evdadex.R.style.BottomSheetDialogNew)
        // Window features must be requested before setContentView adds the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_choose_file_moreinfo)
        dialog.setCancelable(true)
        dialog.show()

        // Views are looked up after show(). The dialog's findViewById returns nullable results, so
        // the safe calls skip any view the layout lacks.
        val txtFileName = dialog.findViewById<TextView>(R.id.txt_FileName)
        val txtFilePath = dialog.findViewById<TextView>(R.id.txt_FilePath)
        val imgDown = dialog.findViewById<ImageView>(R.id.img_down)


        imgDown?.setOnClickListener { v: View? -> dialog.dismiss() }
        // Both texts carry leading spaces in front of the value.
        txtFileName?.text = """  $folderName"""
        txtFilePath?.text = """ $folderPath"""
    }


}
