/*
 * Builds a two-level history list. Each header string is a date that becomes one item_header_list
 * row, and that row holds a nested RecyclerView whose HistoryAdapter lists the transfers for that
 * date. headers and lists are read at the same index, so lists needs at least as many entries as
 * headers. The delete listener goes unchanged to each nested adapter.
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
import com.evdadex.share.models.TransferDataHistory

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class HistoryListAdapter(
    private val mContext: Context,
    private var headers: ArrayList<String>,
    private var lists: ArrayList<TransferDataHistory>,
    private var onDeleteClick: HistoryAdapter.OnDeletionClickListener
) :
    RecyclerView.Adapter<HistoryListAdapter.HistoryListViewHolder>() {
    inner class HistoryListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtDate: TextView = itemView.findViewById(R.id.txt_date)
        var rvHistory: RecyclerView = itemView.findViewById(R.id.rv_history_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryListViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_header_list, parent, false)
        return HistoryListViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryListViewHolder, position: Int) {
        // A header must match dd-MM-yyyy, or parse throws ParseException. The output keeps the day
        // and year and shows the month as a short name in the default locale.
        val date: Date? = SimpleDateFormat("dd-MM-yyyy").parse(headers[position])

        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy")
        date?.let {
            holder.txtDate.text = simpleDateFormat.format(it)
        }
        holder.rvHistory.layoutManager = LinearLayoutManager(mContext)

        // The entry at this index holds a map keyed by the header string. If the map has no entry
        // for it, the nested list gets a null adapter, which also clears an adapter left behind by
        // a recycled row.
        val mMap= lists[position].listMap[headers[position]]
        var historyAdapter: HistoryAdapter? = null
        if (mMap != null) {
            historyAdapter = HistoryAdapter(mContext, mMap, onDeleteClick)
        }
        holder.rvHistory.adapter = historyAdapter
    }

    override fun getItemCount(): Int {
        return headers.size
    }
}
