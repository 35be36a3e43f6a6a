/*
 * Shows TransferFileData records as item_history rows, each marked as sent or received, with a
 * size summary and a delete icon. HistoryViewHolder finds the row's views once, and
 * onBindViewHolder fills them from the record at the row's position. Deletion is handed to the
 * caller's listener. lists is never changed here, so the caller has to remove the record and
 * refresh the list.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrifen.poleshare.R
import com.evdadex.share.models.TransferFileData
import com.evdadex.share.util.FileUtils

import java.util.ArrayList

class HistoryAdapter(private val mContext : Context, private var lists: ArrayList<TransferFileData>, onDeleteClick : OnDeletionClickListener) :
    RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgSendReceive : ImageView = itemView.findViewById(R.id.iv_send_receive)
        val imgDelete : ImageView = itemView.findViewById(R.id.iv_delete)
        val txtHistoryTitle : TextView = itemView.findViewById(R.id.txt_history_title)
        val txtHistoryDesc : TextView = itemView.findViewById(R.id.txt_history_detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return HistoryViewHolder(view)
    }

    private val onDeletionClickListener: OnDeletionClickListener = onDeleteClick

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        lists[position].apply {
            // Only shareType 1 gets the sent text and icon. Every other value falls to the
            // received layout.
            if (shareType == 1) {
                holder.txtHistoryTitle.text = "Send to $receiverName"
                // transferFilesSize is the byte total that FileUtils formats. fileSize is shown as
                // the item count, giving text shaped like "<size> , 3 items".
                holder.txtHistoryDesc.text =
                    FileUtils.formatFileSize(transferFilesSize) +" , "+ "$fileSize items"
                holder.imgSendReceive.setImageDrawable(mContext.getDrawable(R.drawable.ic_send))
            } else {
                holder.txtHistoryTitle.text = "Received from $senderName"
                holder.txtHistoryDesc.text =
                    FileUtils.formatFileSize(transferFilesSize) +" , "+ "$fileSize items"
                holder.imgSendReceive.setImageDrawable(mContext.getDrawable(R.drawable.ic_receive))
            }
        }

        // The lambda keeps the bind-time position and reads lists again on tap. The tap reaches
        // the listener only when deviceName is non-null, and it passes transferDate, which may be
        // null.
        holder.imgDelete.setOnClickListener {
            if (lists[position].deviceName != null) {
                onDeletionClickListener.onDeleteItem(lists[position].transferDate)
            }
        }
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    /**
     * HistoryListAdapter gives one instance to every nested HistoryAdapter, so one implementation
     * handles deletes from all date groups.
     */
    interface OnDeletionClickListener {
        fun onDeleteItem(key: String?)
    }
}
