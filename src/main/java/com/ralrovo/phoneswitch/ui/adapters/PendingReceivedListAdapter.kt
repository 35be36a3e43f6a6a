/*
 * Shows one row per header string, each holding a nested RecyclerView backed by a
 * PendingReceivedAdapter. Each nested adapter gets the entries that pauseMap stores under that
 * header. The order and number of groups come from headers, and pauseMap only supplies each
 * group's items. Every nested adapter gets the same deletion listener, so a delete in any group
 * reaches a single handler.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galrifen.poleshare.R
import com.evdadex.share.models.TransferFileData

class PendingReceivedListAdapter(
    private val mContext: Context,
    private var headers: ArrayList<String>,
    private var pauseMap: HashMap<String, ArrayList<TransferFileData>>,
    private val onDeleteClick: PendingReceivedAdapter.OnDeletionClickListener
) : RecyclerView.Adapter<PendingReceivedListAdapter.HistoryListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_header_list, parent, false)
        return HistoryListViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryListViewHolder, position: Int) {
        holder.txtDate.text = headers[position]
        // A header with no entry in pauseMap gives null here.
        val lists = pauseMap[headers[position]]
        // A new layout manager and a new nested adapter are made on every bind, even for a
        // recycled holder.
        holder.rvHistory.layoutManager = LinearLayoutManager(mContext)

        val adapter = lists?.let { PendingReceivedAdapter(mContext, it, onDeleteClick) }
        // When lists is null this sets a null adapter, which clears a recycled row instead of
        // leaving the previous group's items on screen.
        holder.rvHistory.adapter = adapter

    }

    override fun getItemCount(): Int {
        // Keys in pauseMap that are not in headers are never displayed.
        return headers.size
    }

    inner class HistoryListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtDate: TextView = itemView.findViewById(R.id.txt_date)
        var rvHistory: RecyclerView = itemView.findViewById(R.id.rv_history_item)

    }

}
