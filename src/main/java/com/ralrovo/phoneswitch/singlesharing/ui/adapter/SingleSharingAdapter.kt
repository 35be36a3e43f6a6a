/*
 * RecyclerView adapter that shows one row per FileData with its name, formatted size, progress
 * bar, percentage and a status label, and opens the file when the row is tapped. The sharing
 * status is read once from DataHelper.sharingStatus when the adapter is built and steers every
 * row: 1 gives send/sent wording, any other value gives receive/received wording, and 2 also makes
 * a tap rewrite the stored path to where received files live. A progress of exactly 100 switches
 * the row to its completed look. On tap, images, audio and videos open their preview activities
 * only if the file exists, and documents go to FileUtils.openFile.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.adapter

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.NonNull
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.ralrovo.phoneswitch.ui.activities.preview.AudioPreview
import com.ralrovo.phoneswitch.ui.activities.preview.ImagePreview
import com.ralrovo.phoneswitch.ui.activities.preview.VideoPreview
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.evdadex.share.models.FileData
import com.evdadex.share.util.FileUtils
import com.evdadex.share.util.Utils

import java.io.File

class SingleSharingAdapter(
    private val context: Context,
    private val fileList: ArrayList<FileData>
) : RecyclerView.Adapter<SingleSharingAdapter.ViewHolder>() {
    /**
     * Sharing status compared against 1 (sending) and 2 (receiving); it stays 0 when DataHelper
     * has no value.
     */
    private var status: Int = 0


    /**
     * Runs only once, so a later change to DataHelper.sharingStatus does not reach this adapter.
     * With status 0, rows read receive/received and a tap matches neither 1 nor 2, so it opens
     * nothing.
     */
    init {
        DataHelper.sharingStatus.value?.let {
            status = it
        }
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_single_sharing_list, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return fileList.size
    }

    override fun onBindViewHolder(@NonNull holder: ViewHolder, position: Int) {
        val fileData = fileList[position]
        holder.txtFileName?.text = fileData.fileName
        holder.txtFileSize?.text = FileUtils.formatFileSize(fileData.fileSize)
        holder.transferProgress?.progress = fileData.transferProgress
        // A progress of 42 shows as "42%".
        holder.txtTransferProgress?.text = "${fileData.transferProgress}%"
        // Both branches set both visibilities. A recycled holder may still show the previous
        // file's state, so leaving one unset would carry that state over.
        if (fileData.transferProgress == 100) {
            holder.imgSharingCompleted?.visibility = View.VISIBLE
            holder.txtTransferProgress?.visibility = View.GONE
            // Only 1 counts as sending, so 0 and 2 both fall to the receive wording.
            if (status == 1) {
                holder.txtSharingStatus?.text = context.resources.getString(com.evdadex.R.string.sent)
            } else {
                holder.txtSharingStatus?.text = context.resources.getString(com.evdadex.R.string.received)
            }
        } else {
            holder.txtTransferProgress?.visibility = View.VISIBLE
            holder.imgSharingCompleted?.visibility = View.GONE
            if (status == 1) {
                holder.txtSharingStatus?.text = context.resources.getString(com.evdadex.R.string.send)
            } else {
                holder.txtSharingStatus?.text = context.resources.getString(com.evdadex.R.string.receive)
            }
        }

        holder.ivFileType?.let { setFileImage(fileData.categoryData, it) }

        // A new listener replaces the old one on every bind, so a tap always uses the file and
        // holder from the latest bind.
        holder.cardView?.setOnClickListener {
            // Starts as the stored path. Only the receiving branch below rewrites it.
            var filePath: String? = fileData.filePath

            // A received file is opened from "Phone Switch" under the storage root, in the sender's
            // folder name (Utils.getFolderName). For example, with root /storage/emulated/0,
            // /storage/emulated/0/DCIM/a.jpg becomes /storage/emulated/0/Phone Switch/DCIM/a.jpg.
            if (status == 2) {
                // Received files are stored under the app folder on external storage
                val externalFilePath = Environment.getExternalStorageDirectory().absolutePath
                if (filePath != null) {
                    // The leading separator is needed because the next line joins the app folder
                    // and this path without adding one.
                    filePath = File.separator + Utils.getFolderName(File(filePath)) + File.separator + File(filePath).name
                }
                filePath = externalFilePath + File.separator + "Phone Switch" + filePath
            }

            // && binds tighter than ||, so senders can open a file at any progress, but receivers
            // only once it reaches 100.
            if (status == 2 && fileData.transferProgress == 100 ||
                status == 1
            ) {
                // Once the transfer is complete, forces the row into its completed look before the preview opens.
                if (fileData.transferProgress == 100) {
                    holder.transferProgress?.progress = fileData.transferProgress
                    holder.imgSharingCompleted?.visibility = View.VISIBLE
                    holder.txtTransferProgress?.visibility = View.GONE
                    if (status == 1) {
                        holder.txtSharingStatus?.text = context.resources.getString(com.evdadex.R.string.sent)
                    } else {
                        holder.txtSharingStatus?.text = context.resources.getString(com.evdadex.R.string.received)
                    }
                }
                // The check is on the stored path, and filePath keeps it unchanged for status 1
                // and replaces it with a non-null string for status 2. That makes the filePath!!
                // calls below non-null.
                if (fileData.filePath != null) {
                    // Category strings must match exactly. Others, Contacts, Calendar, Call Logs
                    // and SMS rows have icons but do nothing on tap.
                    when (fileData.categoryData) {
                        "Images" -> {
                            // Checking existence first turns a missing file into a toast instead
                            // of opening an empty preview.
                            if (File(filePath!!).exists()) {
                                context.startActivity(
                                    Intent(context, ImagePreview::class.java).putExtra(
                                        "path",
                                        filePath
                                    )
                                )
                            } else {
                                Toast.makeText(context, "File does not exits!", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                        "Audio" -> {
                            if (File(filePath!!).exists()) {
                                // Audio passes the path under the key "FilePath", while images and
                                // videos use "path", so each key must match what its preview
                                // reads.
                                context.startActivity(
                                    Intent(context, AudioPreview::class.java).putExtra(
                                        "FilePath",
                                        filePath
                                    )
                                )
                            } else {
                                Toast.makeText(context, "File does not exits!", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                        "Videos" -> {

                            if (File(filePath!!).exists()) {
                                context.startActivity(
                                    Intent(context, VideoPreview::class.java).putExtra(
                                        "path",
                                        filePath
                                    )
                                )
                            } else {
                                Toast.makeText(context, "File does not exits!", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                        "Documents" -> {
                            // Documents skip the existence check. The MIME type is derived from
                            // the path and passed along with it to FileUtils.openFile.
                            val mime = FileUtils.getMimeType(filePath)
                            FileUtils.openFile(context, filePath, mime)
                        }
                    }
                }
            }

        }
    }

    /**
     * Every view field is nullable because findViewById returns null when the layout lacks that
     * id. Each use in onBindViewHolder goes through ?., so a missing view is skipped without
     * error.
     */
    inner class ViewHolder(itemView: View) : SectionedViewHolder(itemView) {

        // Views of item layout
        val txtFileName: TextView? = itemView.findViewById(R.id.txt_file_title)
        val txtFileSize: TextView? = itemView.findViewById(R.id.txt_file_size)
        val ivFileType: ImageView? = itemView.findViewById(R.id.iv_file_type)
        /**
         * Looked up with an id from com.evdadex.R rather than the app's own R class, so the layout
         * must contain a view with that id.
         */
        val transferProgress: ProgressBar? = itemView.findViewById(com.evdadex.R.id.transfer_progress)
        val txtTransferProgress: TextView? = itemView.findViewById(R.id.txt_transfer_progress)
        val txtSharingStatus: TextView? = itemView.findViewById(R.id.txt_sharing_status)
        val imgSharingCompleted: ImageView? = itemView.findViewById(R.id.img_sharing_completed)
        val cardView: CardView? = itemView.findViewById(R.id.card_view)

    }

    /**
     * Category names must match exactly as written. Any other name sets nothing, so the view
     * keeps its current drawable.
     */
    private fun setFileImage(categoryName: String, imgView: ImageView) {
        // Each call fetches the drawable again through ContextCompat, which resolves it against
        // the adapter's context.
        when (categoryName) {
            "Images" -> imgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_images
                )
            )
            "Videos" -> imgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_videos
                )
            )
            "Audio" -> imgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_music
                )
            )
            "Documents" -> imgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_doc
                )
            )
            "Others" -> imgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_other_files
                )
            )
            "Contacts" -> imgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_contact
                )
            )
            "Calendar" -> imgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_calendar
                )
            )
            "Call Logs" -> imgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_call_logs
                )
            )
            "SMS" -> imgView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_sms
                )
            )
        }
    }
}
