/*
 * Lists received transfers that are not yet imported and hold calendar, contacts, call log or SMS
 * data, grouped under day headers with the newest day first. onViewCreated creates the shared
 * headerList and pauseMap and hands them to the list adapter. Each onResume runs
 * loadPendingImportList, which builds fresh collections on an IO coroutine and then refills those
 * same shared instances on the main thread before notifying the adapter. A confirmed deletion
 * removes the entry through ReceivedFIlesPreference and reloads the list, and onDestroyView
 * cancels any load still running.
 */
package com.ralrovo.phoneswitch.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.ui.adapters.PendingReceivedAdapter
import com.ralrovo.phoneswitch.ui.adapters.PendingReceivedListAdapter
import com.galrifen.poleshare.databinding.ActivityPauseListBinding
import com.evdadex.share.interfaces.DialogActionListner
import com.evdadex.share.models.TransferFileData
import com.evdadex.share.util.Prefs
import com.evdadex.share.util.ReceivedFIlesPreference
import com.evdadex.share.util.Utils
import engine.app.analytics.logGAEvents
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PendingReceivedFragment : BaseFragment(), PendingReceivedAdapter.OnDeletionClickListener {

    private var _binding: ActivityPauseListBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    internal val binding: ActivityPauseListBinding get() = _binding!!

    private lateinit var pauseListAdapter: PendingReceivedListAdapter
    private lateinit var headerList: ArrayList<String>
    internal lateinit var pauseMap: HashMap<String, ArrayList<TransferFileData>>
    /**
     * Holds the latest load so onDestroyView can hide its progress dialog and cancel it.
     */
    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        _binding = ActivityPauseListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collections must exist before initializeRecycler, which passes them to the adapter;
        // reading a lateinit field before this throws.
        headerList = ArrayList()
        pauseMap = HashMap()
        logGAEvents(this, "Pending_Imports_Open")
        // init receives the context before setNewEntry(false) is called on the preference.
        ReceivedFIlesPreference.init(requireContext())
        ReceivedFIlesPreference.setNewEntry(false)
        initializeRecycler()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coming back to this screen refreshes the list.
        loadPendingImportList()
    }

    override fun onDestroyView() {
        // The job hides the dialog itself when it finishes, so it is hidden here only while the
        // load is still active.
        if (loadJob?.isActive == true) hideProgressDialog()
        loadJob?.cancel()
        super.onDestroyView()
    }

    private fun initializeRecycler() {
        pauseListAdapter =
            PendingReceivedListAdapter(requireContext(), headerList, pauseMap, this)
        binding.rvPause.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPause.adapter = pauseListAdapter
    }

    internal fun loadPendingImportList() {
        showProgressDialog()
        // The scope is not tied to the fragment lifecycle, which is why onDestroyView cancels the
        // job by hand.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            // Local collections shadow the fields, so the adapter's data is not changed off the
            // main thread while the work runs.
            val headerList = ArrayList<String>()
            val pauseMap = HashMap<String, ArrayList<TransferFileData>>()
            val transferDataHistories = Prefs.getDeviceTransferInfoList(context)
            // A null or empty history list goes straight to the not-found message; a non-empty
            // history with no matching transfers ends up in setAdapter with an empty map instead.
            if (transferDataHistories != null && transferDataHistories.size > 0) {

                for (transferDataHistory in transferDataHistories) {
                    val transferFileDataMap = transferDataHistory.listMap
                    if (transferFileDataMap != null) {
                        for (date in transferFileDataMap.keys) {
                            val transferList = transferDataHistory.listMap[date]
                            if (transferList != null) {
                                for (transferData in transferList) {
                                    if (!transferData.importData) {
                                        // only not yet imported transfers holding calendar, contacts, call logs or SMS
                                        val sendDataMmap = transferData.sendDataMap
                                        var isFoundCont = false
                                        // One matching key is enough to set the flag; any other
                                        // keys are ignored.
                                        for (key in sendDataMmap.keys) {
                                            // Keys must match the stored keys exactly.
                                            if (key == "Calendar"
                                                || key == "Contacts"
                                                || key == "Call Logs"
                                                || key == "SMS"
                                            ) {
                                                isFoundCont = true
                                            }
                                        }
                                        if (isFoundCont) {
                                            // date1, not the raw map key, is the grouping key;
                                            // StringDateComparator later parses headers with the
                                            // dd-MM-yyyy pattern, so date1 has to be in that form.
                                            val onlyDate = Utils.getOnlyDateFromString(date)
                                            val date1 = Utils.getStringFromOnlyDate(onlyDate)
                                            // A new list holds this transfer plus any already
                                            // grouped under date1, and then replaces the map
                                            // entry.
                                            val transferFiles = ArrayList<TransferFileData>()
                                            transferFiles.add(transferData)
                                            if (pauseMap.containsKey(date1)) {
                                                val transPauseList = pauseMap[date1]
                                                if (transPauseList != null) transferFiles.addAll(
                                                    transPauseList
                                                )
                                            } else {
                                                // A header is added only the first time date1 is
                                                // seen, so headerList has no duplicates.
                                                headerList.add(date1)
                                            }
                                            // sort array list, newest first
                                            transferFiles.sortWith { o2, o1 ->
                                                o1.transferDate.compareTo(
                                                    o2.transferDate
                                                )
                                            }
                                            // The lambda's parameters are named in reverse, so it
                                            // returns second.transferDate compared with first:
                                            // transferDates 5 and 9 give 9.compareTo(5) > 0, so 9
                                            // comes first.
                                            pauseMap[date1] = transferFiles
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Sorts header strings as dates with the latest day first.
                headerList.sortWith(StringDateComparator())
                // The fields are cleared and refilled rather than reassigned, so the instances
                // handed to the adapter stay the ones being shown.
                withContext(Dispatchers.Main) {
                    hideProgressDialog()
                    this@PendingReceivedFragment.headerList.clear()
                    this@PendingReceivedFragment.headerList.addAll(headerList)
                    this@PendingReceivedFragment.pauseMap.clear()
                    this@PendingReceivedFragment.pauseMap.putAll(pauseMap)
                    setAdapter(pauseMap)
                }
            } else {
                withContext(Dispatchers.Main) {
                    hideProgressDialog()
                    binding.txtNotFound.text =
                        resources.getText(com.evdadex.R.string.no_pending_imports_found)
                    binding.txtNotFound.visibility = View.VISIBLE
                    binding.rvPause.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The map is only checked for emptiness; the adapter reads the shared fields after
     * notifyDataSetChanged.
     */
    internal fun setAdapter(pauseListMap: Map<String, *>) {
        if (pauseListMap.isNotEmpty()) {
            pauseListAdapter.notifyDataSetChanged()
            binding.txtNotFound.visibility = View.GONE
            binding.rvPause.visibility = View.VISIBLE
        } else {
            binding.txtNotFound.text =
                resources.getText(com.evdadex.R.string.no_pending_imports_found)
            binding.txtNotFound.visibility = View.VISIBLE
            binding.rvPause.visibility = View.GONE
        }
    }

    /**
     * Asks for confirmation first; nothing is removed unless the positive button is pressed.
     */
    override fun onDeleteItem(key: String) {
        (activity as BaseActivity).showAlertErrorString(
            com.evdadex.R.string.delete_history,
            com.galrifen.poleshare.R.string.yes,
            com.galrifen.poleshare.R.string.no,
            object : DialogActionListner {
                override fun onPositiveButton() {
                    if (key != null) {
                        ReceivedFIlesPreference.removePendingImportList(
                            key, requireActivity()
                        )
                        // Reloading rebuilds headers and groups from the preference data, so the
                        // deleted entry disappears from the list.
                        loadPendingImportList()
                    }
                }

                // Cancelling leaves the stored data and the list unchanged.
                override fun onCancel() {}
            }
        )
    }

    class StringDateComparator : Comparator<String> {
        var dateFormat = SimpleDateFormat("dd-MM-yyyy")
        /**
         * Compares rhs to lhs, giving descending order; a string that does not match dd-MM-yyyy
         * makes parse throw ParseException.
         */
        override fun compare(lhs: String, rhs: String): Int {
            return dateFormat.parse(rhs).compareTo(dateFormat.parse(lhs))
        }
    }

}
