/*
 * Binds each TransferFileData in a list to a row showing the sender name, the formatted total
 * size, an import control, and a next and a delete control. Tapping next opens
 * ReceivedFilesActivity for the entry's transferDate, flagged as coming from pending import.
 * Tapping delete passes the same transferDate to the caller's OnDeletionClickListener, which does
 * the removal. The adapter only reads the list and never changes it.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralrovo.phoneswitch.ui.activities.ReceivedFilesActivity
import com.galrifen.poleshare.R
import com.evdadex.share.models.TransferFileData
import com.evdadex.share.util.FileUtils

/**
 * The list is used as given, and row count and content follow it directly.
 */
class PendingReceivedAdapter(
    private val mContext: Context,
    private var lists: ArrayList<TransferFileData>,
    private val onDeleteClick: OnDeletionClickListener
) : RecyclerView.Adapter<PendingReceivedAdapter.HistoryViewHolder>() {

    private val onDeletionClickListener: OnDeletionClickListener =
        onDeleteClick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_pending_received_list, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // The size text comes from FileUtils.formatFileSize and is then adjusted below before
        // display.
        var size = FileUtils.formatFileSize(lists[position].transferFilesSize)!!
        // Spell out the byte unit, e.g. "12 B" -> "12 Bytes"
        if (size.contains(" B") && !size.contains("Bytes")) {
            // Only a space directly before B matches, so "12 B" becomes "12 Bytes" while "3 KB"
            // stays as it is.
            size = size.replace(" B", " Bytes")
        }
        // A shareType of 1 hides the import control and any other value shows it, so the
        // visibility is set both ways on each bind.
        if (lists[position].shareType == 1) {
            holder.rl_import_btn.visibility = View.GONE

        } else {
            holder.rl_import_btn.visibility = View.VISIBLE
        }

        holder.txtHistoryTitle.text = lists[position].senderName.toString()
        holder.txtHistoryDesc.text = size.toString()

        holder.imgNext.setOnClickListener {
            // transferDate is sent under the extra "key", which makes it the identifier
            // ReceivedFilesActivity receives for this entry.
            mContext.startActivity(
                Intent(
                    mContext,
                    ReceivedFilesActivity::class.java
                ).putExtra("key", lists[position].transferDate)
                    .putExtra("isFromPendingImport",true)
            )
        }

        holder.imgDelete.setOnClickListener {
            // The listener is called only when transferDate is non-null, so entries without a date
            // can't be deleted from this row.
            if (lists[position].transferDate != null) {
                onDeletionClickListener.onDeleteItem(
                    lists[position].transferDate!!
                )
            }
        }

    }

    override fun getItemCount(): Int {
        return lists.size
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtHistoryTitle: TextView = itemView.findViewById(R.id.txt_history_title)
        val txtHistoryDesc: TextView = itemView.findViewById(R.id.txt_history_detail)
        val imgNext: TextView = itemView.findViewById(R.id.iv_next)
        val imgDelete: TextView = itemView.findViewById(R.id.iv_delete)

        val rl_import_btn: RelativeLayout = itemView.findViewById(R.id.rl_import_btn)

    }

    /**
     * Callers implement this to remove the entry whose transferDate equals key.
     */
    interface OnDeletionClickListener {
        fun onDeleteItem(key: String)
    }

}
