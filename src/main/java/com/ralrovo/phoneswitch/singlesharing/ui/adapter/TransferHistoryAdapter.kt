/*
 * Outer RecyclerView adapter with one header row per section string. Each row holds a nested list
 * whose adapter is a new TransferHistoryItemAdapter built from that section's historyMap entry,
 * the shared deletion listener and the current selection flag. setSelection changes the flag and
 * rebinds every row, so each nested adapter is rebuilt with the new value.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galrifen.poleshare.R
import com.evdadex.share.models.TransferFileData

/**
 * The suppression covers the notifyDataSetChanged call in setSelection.
 */
@SuppressLint("NotifyDataSetChanged")
class TransferHistoryAdapter(
    private val context: Context,
    private val sectionList: ArrayList<String>,
    private val historyMap: HashMap<String, ArrayList<TransferFileData>>?,
    private val onDeletionClickListener: TransferHistoryItemAdapter.OnDeletionClickListener,
    private val isSelection: Boolean
) : RecyclerView.Adapter<TransferHistoryAdapter.ViewHolder>() {
    /**
     * Assigning this directly does not rebind the rows. setSelection both assigns it and triggers
     * the rebind.
     */
    var isSelectionEnable: Boolean = isSelection

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_history_header, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return sectionList.size
    }

    override fun onBindViewHolder(@NonNull holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.txtHistoryHeader?.text = sectionList[position]
        // Each bind installs a new LinearLayoutManager on the nested list.
        holder.rvHistoryAdapter?.layoutManager = LinearLayoutManager(context)
        // With a null historyMap or no entry for the section, no adapter is set, and a recycled
        // row keeps whatever nested adapter it already had.
        historyMap?.get(sectionList[position])?.let {
            TransferHistoryItemAdapter(context, it, onDeletionClickListener, isSelectionEnable)
        }?.also {
            holder.rvHistoryAdapter?.adapter = it
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Views of item layout
        val txtHistoryHeader: TextView? = itemView.findViewById(R.id.txt_date_header)
        val rvHistoryAdapter: RecyclerView? = itemView.findViewById(R.id.rv_transfer_history)

    }

    /**
     * notifyDataSetChanged rebinds every section row, and each rebind creates a fresh item adapter
     * carrying the new flag.
     */
    fun setSelection(isSelection: Boolean) {
        this.isSelectionEnable = isSelection
        notifyDataSetChanged()
    }
}
