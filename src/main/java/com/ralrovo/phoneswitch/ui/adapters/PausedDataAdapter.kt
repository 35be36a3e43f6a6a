/*
 * Shows paused transfers as item_pause_list rows, each a send or a receive, with the bytes moved
 * so far out of the total. Each bind reads one PauseData, formats both sizes, and sets the title,
 * text, icon and resume-area visibility according to shareType. Resume taps and delete taps go to
 * the caller through OnDeletionClickListener. The list itself is never changed here.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.galrifen.poleshare.R
import com.evdadex.share.models.PauseData
import com.evdadex.share.util.FileUtils

import java.util.ArrayList

class PausedDataAdapter(
    private val mContext: Context,
    private var lists: ArrayList<PauseData>,
    onDeleteClick: OnDeletionClickListener,
) :
    RecyclerView.Adapter<PausedDataAdapter.HistoryViewHolder>() {
    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgSendReceive: ImageView = itemView.findViewById(R.id.iv_send_receive)
        val txtHistoryTitle: TextView = itemView.findViewById(R.id.txt_history_title)
        val txtHistoryDesc: TextView = itemView.findViewById(R.id.txt_history_detail)
        val rlResume: RelativeLayout = itemView.findViewById(R.id.rl_resume)
        val cardViewResume: CardView = itemView.findViewById(R.id.card_view_resume)
        val imgDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_pause_list, parent, false)
        return HistoryViewHolder(view)
    }

    private val onDeletionClickListener: OnDeletionClickListener = onDeleteClick

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        lists[position].apply {
            // Both sizes are unwrapped with !!, so a PauseData with either size null makes the
            // bind throw NullPointerException.
            var current = FileUtils.formatFileSize(currentTransferSize!!)
            var total = FileUtils.formatFileSize(totalTransferSize!!)
            // Every " B" becomes " bytes", so "512 B" reads "512 bytes". Text without that
            // substring is left as it is.
            if (current.contains(" B")) {
                current = current.replace(" B", " bytes")
            }
            if (total.contains(" B")) {
                total = total.replace(" B", " bytes")
            }
            val keyId = key

            // Here shareType 0 is the sending case, while HistoryAdapter treats 1 as sending. Only
            // the sending case shows the resume area.
            if (shareType == 0) {
                holder.rlResume.visibility = View.VISIBLE
                holder.txtHistoryTitle.text = "Sending to $receiverDevice"
                holder.txtHistoryDesc.text =
                    "Total: " + total+" , " + current + " Sent"
                holder.imgSendReceive.setImageDrawable(mContext.getDrawable(R.drawable.ic_send))
            } else {
                holder.rlResume.visibility = View.GONE
                holder.txtHistoryTitle.text = "Receiving from $senderDevice"
                holder.txtHistoryDesc.text =
                    "Total: " + total+" , " + current + " Received"
                holder.imgSendReceive.setImageDrawable(mContext.getDrawable(R.drawable.ic_receive))
            }

            holder.cardViewResume.setOnClickListener {
                // keyId is read at bind time. The null check lets it reach onResumeClick, which
                // takes a non-null String. Taps on receive rows are ignored, even though the
                // listener is attached to them too.
                if (shareType == 0 && keyId != null) {
                    onDeletionClickListener.onResumeClick(keyId)
                }
            }

        }

        holder.imgDelete.setOnClickListener {
            // The tap counts only when transferDate is set, but the value passed on is key, which
            // may be null.
            if (lists[position].transferDate != null) {
                onDeletionClickListener.onDeleteItem(lists[position].key)
            }
        }
    }

    override fun getItemCount(): Int {
        return lists.size
    }

    interface OnDeletionClickListener {
        fun onDeleteItem(key: String?)
        fun onResumeClick(key: String)
    }
}
