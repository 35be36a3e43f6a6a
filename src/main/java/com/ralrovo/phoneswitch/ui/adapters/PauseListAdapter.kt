/*
 * Groups paused transfers under timestamp headers. Each header becomes one item_header_list row
 * with its own nested RecyclerView, driven by a PausedDataAdapter. The entries are looked up in
 * pauseMap by the header string, so headers and pauseMap must share keys but need no common order.
 * One listener, covering both delete and resume, is passed unchanged to every nested adapter.
 */
package com.ralrovo.phoneswitch.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galrifen.poleshare.R
import com.evdadex.share.models.PauseData

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class PauseListAdapter(
    private val mContext: Context,
    private var headers: ArrayList<String>,
    private var pauseMap: HashMap<String, ArrayList<PauseData>>,
    private val onDeleteClick: PausedDataAdapter.OnDeletionClickListener,
) : RecyclerView.Adapter<PauseListAdapter.HistoryListViewHolder>() {
    inner class HistoryListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtDate: TextView = itemView.findViewById(R.id.txt_date)
        var rvHistory: RecyclerView = itemView.findViewById(R.id.rv_history_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_header_list, parent, false)
        return HistoryListViewHolder(view)
    }

    /**
     * With lint's SimpleDateFormat warning suppressed, both patterns use the device's default
     * locale for parsing and for the month name.
     */
    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: HistoryListViewHolder, position: Int) {
        // Headers carry date and time, written with the 0-23 hour field (HH), and both patterns
        // use it. A header that does not parse throws ParseException.
        val date: Date? = SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(headers[position])

        val simpleDateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss")
        date?.let {
            holder.txtDate.text = simpleDateFormat.format(it)
        }
        // A fresh layout manager and adapter are set on every bind, because a recycled holder may
        // still carry another header's list.
        holder.rvHistory.layoutManager = LinearLayoutManager(mContext)

        // If a header is missing from pauseMap, the nested list gets a null adapter, so it shows
        // no rows instead of stale ones.
        val mMap = pauseMap[headers[position]]
        var historyAdapter: PausedDataAdapter? = null
        if (mMap != null) {
            historyAdapter = PausedDataAdapter(mContext, mMap, onDeleteClick)
        }
        holder.rvHistory.adapter = historyAdapter
    }

    override fun getItemCount(): Int {
        return headers.size
    }

}
