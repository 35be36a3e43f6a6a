/*
 * Turns a list of TransferFileData records into RecyclerView rows. Each row shows the transfer
 * direction, the other party's name and the total size, and can expand into a nested per-category
 * list. When isSelectionEnable is set, a checkbox replaces the expand arrow. Each tick is written
 * back into the record, so it survives recycling, and is reported to OnDeletionClickListener.
 * Removal requests go to the same listener, keyed by the transfer date, while received rows can
 * open ReceivedFilesActivity for that transfer.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.phoneswitch.ui.activities.ReceivedFilesActivity
import com.galrifen.poleshare.R
import com.evdadex.share.models.TransferFileData
import com.evdadex.share.util.FileUtils

class TransferHistoryItemAdapter(
    private val context: Context,
    private val historyList: ArrayList<TransferFileData>,
    private var onDeleteClickListener: OnDeletionClickListener,
    private val isSelectionEnable: Boolean
) : RecyclerView.Adapter<TransferHistoryItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransferHistoryItemAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_history_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    /**
     * Holders are reused, so the category list and the two extra buttons are hidden first.
     * Otherwise an expanded list from the previous item would stay open on the new one.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = historyList[position]
        holder.rvCategory?.visibility = View.GONE
        holder.txtRemoveBtn?.visibility = View.GONE
        holder.txtCheckBtn?.visibility = View.GONE

        // Only shareType 1 is treated as sent. Every other value, including unexpected ones, gets
        // the received icon, text and details button.
        if (data.shareType == 1) {
            holder.ivUser?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_history_sent
                )
            )
            holder.txtSharingType?.let { holder.txtSharingType.text = context.resources.getString(com.evdadex.R.string.sent_to) }
            holder.txtSharingName?.let {
                holder.txtSharingName.text =
                    context.resources.getString(com.evdadex.R.string.sent_to) + " " + data.getReceiverName()
            }
            holder.btnCheckDetails?.visibility = View.GONE
            // Only sent rows show this remove text, and its click is routed through txtRemoveBtn
            // further down.
            holder.txtRemoveSent?.visibility = View.VISIBLE
            val size = data.transferFilesSize
            holder.totalTransferSize?.let {
                holder.totalTransferSize.text =
                    context.resources.getString(com.evdadex.R.string.total_sent) + " " + FileUtils.formatFileSize(size)
            }

        } else {
            holder.ivUser?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_history_received
                )
            )
            holder.txtSharingType?.let {
                holder.txtSharingType.text = context.resources.getString(com.evdadex.R.string.received_from)
            }
            holder.txtSharingName?.let {
                holder.txtSharingName.text =
                    context.resources.getString(com.evdadex.R.string.received_from) + " " + data.getSenderName()
            }
            holder.txtRemoveSent?.visibility = View.GONE
            // In selection mode the details button is hidden, so tapping a received row cannot
            // start another screen while items are being picked.
            if (isSelectionEnable){
                holder.btnCheckDetails?.visibility = View.GONE
            }else{
                holder.btnCheckDetails?.visibility = View.VISIBLE
            }
            val size = data.transferFilesSize
            holder.totalTransferSize?.let {
                holder.totalTransferSize.text =
                    context.resources.getString(com.evdadex.R.string.total_receive) + " " + FileUtils.formatFileSize(
                        size
                    )
            }
        }
        // The arrow and the checkbox take turns: selection mode shows only the checkbox, and
        // normal mode shows only the arrow.
        if (isSelectionEnable){
            holder.ivInfo?.visibility = View.GONE
            holder.checkbox?.visibility = View.VISIBLE
        }
        else{
            holder.ivInfo?.visibility =View.VISIBLE
            holder.checkbox?.visibility = View.GONE
        }

        // Drop the listener of a recycled holder so it does not fire for the previous item
        holder.checkbox?.setOnCheckedChangeListener(null)
        // The tick comes from the record, not from the recycled view. Because the listener was
        // cleared just before, this restore does not report a selection change.
        holder.checkbox?.isChecked = data.getSelection()
        // The arrow is reset to point down to match the collapsed list set at the top of this
        // method.
        holder.ivInfo?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bottom_arrow))
        holder.ivInfo?.let {
            it.setOnClickListener {
                // Tapping the arrow toggles the nested list and flips the arrow between down and
                // up icons.
                if (holder.rvCategory?.visibility == View.VISIBLE) {
                    holder.rvCategory.visibility = View.GONE
                    holder.ivInfo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_bottom_arrow))
                } else {
                    holder.rvCategory?.visibility = View.VISIBLE
                    holder.ivInfo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_top_arrow))
                }

                holder.txtRemoveBtn?.visibility = View.GONE
                holder.txtCheckBtn?.visibility = View.GONE
            }
        }
        holder.rvCategory?.layoutManager = LinearLayoutManager(context)
        // If getSendDataMap() returns null, the adapter assigned below is null. That also clears a
        // category adapter left on the holder by a previous item.
        val transferQuantityAdapter = data.getSendDataMap()?.let {
            CategoryHistoryAdapter(
                context,
                it
            )
        }
        holder.rvCategory?.adapter = transferQuantityAdapter
        // The screen receives transferDate under "key", plus a flag telling it that it was opened
        // from this history list.
        holder.btnCheckDetails?.setOnClickListener {
            val intent = Intent(context, ReceivedFilesActivity::class.java)
                .putExtra("key", data.transferDate)
                .putExtra("fromTransferHistory", true)
            context.startActivity(intent)
        }

        holder.checkbox?.setOnCheckedChangeListener { buttonView, isChecked ->
            data.setSelection(isChecked)

            // Only the new state is passed, so the listener must keep the running count. For
            // example, ticking two rows and unticking one sends true, true, false, which leaves a
            // count of 1.
            onDeleteClickListener.selectionCount(isChecked)
        }

        // Forwarding the click makes both remove controls end in the same onDeleteItem call.
        holder.txtRemoveSent?.setOnClickListener {
            holder.txtRemoveBtn?.performClick()
        }

        holder.txtRemoveBtn?.setOnClickListener {
            onDeleteClickListener.onDeleteItem(data.getTransferDate())
        }
    }

    /**
     * Every view is nullable because it is looked up by id. Any view missing from the inflated
     * layout is null, and every use above skips it.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivUser: ImageView? = itemView.findViewById(R.id.iv_user)
        val ivInfo: ImageView? = itemView.findViewById(R.id.iv_info)
        val txtSharingType: TextView? = itemView.findViewById(R.id.txt_sharing_type)
        val txtSharingName: TextView? = itemView.findViewById(R.id.txt_sharing_name)
        val txtTotalSharing: TextView? = itemView.findViewById(R.id.txt_total_sharing)
        val totalTransferSize: TextView? = itemView.findViewById(R.id.total_transfer_size)
        val txtRemoveBtn: TextView? = itemView.findViewById(R.id.txt_remove_btn)
        val btnCheckDetails: TextView? = itemView.findViewById(R.id.btn_view_files)
        val rvCategory: RecyclerView? = itemView.findViewById(R.id.rv_category)
        val txtCheckBtn: TextView? = itemView.findViewById(R.id.txt_check_btn)
        val txtRemoveSent: TextView? = itemView.findViewById(R.id.btn_remove_sent)
        val checkbox: CheckBox? = itemView.findViewById(com.galrifen.poleshare.R.id.checkbox)
    }

    /**
     * onDeleteItem receives the record's transfer date as its key, and selectionCount is called
     * once for each checkbox toggle.
     */
    interface OnDeletionClickListener {
        fun onDeleteItem(key:String)
        fun selectionCount( isSelection: Boolean)
    }

}
