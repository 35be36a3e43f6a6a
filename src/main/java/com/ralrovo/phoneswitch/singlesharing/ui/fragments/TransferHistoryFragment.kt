/*
 * Shows the saved transfer history grouped into sections and lets the user select entries and
 * delete them from Prefs. TransferHistoryModel loads the data through localHistoryList. This
 * fragment observes sectionListLiveData, copies the model's current historyMapLiveData value into
 * its own map, and then creates or updates TransferHistoryAdapter. Each TransferFileData carries
 * its own selection flag. selectedTransferCount is kept in step by the adapter's selectionCount
 * callbacks and by selectUnselectAll. After a deletion the fragment calls localHistoryList again,
 * and the observer refills the list.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.TransferHistoryAdapter
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.TransferHistoryItemAdapter
import com.ralrovo.phoneswitch.singlesharing.viewmodel.TransferHistoryModel
import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.ui.fragments.BaseFragment
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.FragmentTransferHistoryBinding
import com.evdadex.share.interfaces.DialogActionListner
import com.evdadex.share.models.TransferFileData
import com.evdadex.share.util.DebugLogger
import com.evdadex.share.util.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransferHistoryFragment : BaseFragment(),
    TransferHistoryItemAdapter.OnDeletionClickListener, View.OnClickListener {

    /**
     * Backing field for the view binding, non-null only between onCreateView and onDestroyView.
     * The binding getter throws outside that window, so the coroutine callbacks check _binding
     * before touching views.
     */
    private var _binding: FragmentTransferHistoryBinding? = null

    private val binding get() = _binding!!

    private var rvHistory: RecyclerView? = null
    /**
     * Maps a section key to its transfer entries. init creates it as a LinkedHashMap, so sections
     * keep the insertion order of the model's map. The adapter receives this same instance, so
     * refilling it in place changes what the adapter reads.
     */
    private var historyMap: HashMap<String, ArrayList<TransferFileData>>? = null
    /**
     * Passed once to the adapter and refilled in place on each reload, never replaced, so the
     * adapter's reference stays valid.
     */
    private var sectionList = ArrayList<String>()
    private var menu: Menu? = null
    var isSelectionEnable = false
    /**
     * Number of entries whose selection flag is set. selectionCount compares it with
     * totalTransferCount to choose between the select-all and deselect-all labels.
     */
    var selectedTransferCount = 0
    /**
     * Last value delivered by the model's totalTransfer LiveData.
     */
    private var totalTransferCount = 0
    private var transferHistoryModel: TransferHistoryModel? = null
    var transferHistoryAdapter: TransferHistoryAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransferHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter is nulled along with the views, so initializeRecyclerView builds a fresh adapter
     * and attaches it to the new RecyclerView when the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rvHistory = null
        transferHistoryAdapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        init()
    }

    private fun init() {
        // Scoping the model to this fragment keeps it, and its loaded LiveData values, across view
        // recreation.
        transferHistoryModel =
            ViewModelProvider(this)[TransferHistoryModel::class.java]
        rvHistory = view?.findViewById<RecyclerView>(R.id.rv_sharing_history)
        historyMap = LinkedHashMap()
        binding.txtCleanHistory.setOnClickListener(this)
        binding.btnClean.setOnClickListener(this)
        binding.ivCancelSelection.setOnClickListener(this)
        observerHistoryData()
        binding.txtTotalTransfer.text = "Total: 0 Transfers"
        observeTotalTransfer()
        binding.txtSelectedData?.text = requireActivity().resources.getString(
            com.evdadex.R.string.selected_data,selectedTransferCount)
        totalTransferCount = 0
    }

    private fun observeTotalTransfer() {
        transferHistoryModel?.totalTransfer?.observe(viewLifecycleOwner) {
            binding.txtTotalTransfer.text = "Total: $it Transfers"
            totalTransferCount = it
        }
    }

    private fun observerHistoryData() {
        binding.rlLoading.visibility = View.VISIBLE
        binding.rvNoHistory.visibility = View.GONE
        // Starts the load. Results arrive through sectionListLiveData, and the observer hides the
        // loading overlay shown just above.
        transferHistoryModel?.localHistoryList(requireContext())
        transferHistoryModel?.sectionListLiveData?.observe(
            viewLifecycleOwner
        ) { sectionListTmp ->
            isSelectionEnable = false
            // Both collections are cleared in place because the adapter holds references to these
            // exact instances.
            sectionList.clear()
            historyMap?.clear()
            binding.rlLoading.visibility = View.GONE
            sectionList.addAll(sectionListTmp)
            DebugLogger.d(
                "TransferHistoryAdapter", "SectionList " + sectionList.size + " " + historyMap?.size.toString()
            )
            // An empty section list hides the list and shows the empty-history view instead.
            if (sectionList.size == 0) {
                binding.rlHistory?.visibility = View.INVISIBLE
                binding.rvNoHistory.visibility = View.VISIBLE
                rvHistory?.visibility = View.GONE
                val menuItem = menu?.findItem(R.id.action_delete)
                menuItem?.setVisible(false)
            } else {
                binding.rlHistory?.visibility = View.VISIBLE
                binding.rvNoHistory.visibility = View.GONE
                rvHistory?.visibility = View.VISIBLE
                val menuItem = menu?.findItem(R.id.action_delete)
                menuItem?.setVisible(false)
                // Reads the model's current map value instead of observing it, so the copy
                // reflects whatever the model holds when the section list arrives.
                historyMap?.let {
                    transferHistoryModel?.historyMapLiveData?.value?.let { it1 ->
                        it.putAll(
                            it1
                        )
                    }
                }
                initializeRecyclerView()
            }
        }
    }

    private fun initializeRecyclerView() {
        // The first call creates the adapter around the shared sectionList and historyMap. Later
        // calls only pass the selection flag, because the adapter already sees the refilled
        // collections.
        if(transferHistoryAdapter == null) {
            transferHistoryAdapter = TransferHistoryAdapter(
                requireContext(),
                sectionList,
                historyMap,
                this,
                isSelectionEnable
            )
            val linearLayoutManager = LinearLayoutManager(requireContext())
            rvHistory?.layoutManager = linearLayoutManager
            rvHistory?.adapter = transferHistoryAdapter
        }else{
            transferHistoryAdapter?.setSelection(isSelectionEnable)
        }
    }

    /**
     * Adapter callback to delete one section. The key is used directly as the Prefs key. After
     * confirmation the fragment shows the loading overlay and reloads, and the observer
     * repopulates the list.
     */
    override fun onDeleteItem(key: String) {
        (activity as BaseActivity).showAlertErrorString(
            com.evdadex.R.string.delete_history,
            com.galrifen.poleshare.R.string.yes,
            com.galrifen.poleshare.R.string.no,
            object : DialogActionListner {
                override fun onPositiveButton() {
                    Prefs.removeObject(context, key)
                    binding.rlLoading?.visibility = View.VISIBLE
                    rvHistory?.visibility = View.GONE
                    transferHistoryModel?.localHistoryList(requireContext())
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Confirms bulk deletion of the selected entries. Cancelling also leaves selection mode and
     * clears every selection flag.
     */
    private fun onDeleteItems() {
        (activity as BaseActivity).showAlertErrorString(
            com.evdadex.R.string.delete_history,
            com.galrifen.poleshare.R.string.yes,
            com.galrifen.poleshare.R.string.no,
            object : DialogActionListner {
                override fun onPositiveButton() {
                    deleteHistory()
                }

                override fun onCancel() {
                    disableSelection()
                }
            })
    }

    private fun deleteHistory() {
        // Prefs removals run on the IO dispatcher. Each selected entry is removed under its
        // transferDate as the Prefs key. The refresh happens back on Main, and only if the view
        // still exists.
        CoroutineScope(Dispatchers.IO).launch {
            historyMap?.keys?.forEach {
                historyMap?.get(it)?.forEach { item ->
                    if (item.selection) {
                        Prefs.removeObject(context, item.transferDate)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                if (_binding != null) refreshFragment()
            }
        }

    }

    /**
     * Reloads from the model and returns the clean-history button and the delete bar to their
     * state outside selection mode. The selected count is reset to zero to match.
     */
    fun refreshFragment() {
        binding.rlLoading?.visibility = View.VISIBLE
        rvHistory?.visibility = View.GONE
        transferHistoryModel?.localHistoryList(requireContext())
        isSelectionEnable = false
        binding.txtCleanHistory.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_btn_clean_history
        )
        binding.txtCleanHistory.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                com.evdadex.R.color.red
            )
        )
        binding.txtCleanHistory.text = requireActivity().getString(com.evdadex.R.string.clean_history)
        binding.rlDelete.visibility = View.GONE
        selectedTransferCount = 0

    }

    /**
     * Clears every selection flag off the main thread. It then switches to Main, restores the
     * clean-history button, tells the adapter to leave selection mode, and zeroes the count.
     */
    private fun disableSelection() {
        CoroutineScope(Dispatchers.IO).launch {
            historyMap?.keys?.forEach {
                historyMap?.get(it)?.forEach { item ->
                    if (item.selection) {
                        item.selection = false
                    }
                }
            }
            withContext(Dispatchers.Main) {
                if (_binding == null) return@withContext
                isSelectionEnable = false
                binding.txtCleanHistory.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_btn_clean_history
                )
                binding.txtCleanHistory.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.evdadex.R.color.red
                    )
                )
                binding.txtCleanHistory.text =
                    requireActivity().getString(com.evdadex.R.string.clean_history)
                transferHistoryAdapter?.setSelection(isSelectionEnable)
                binding.rlDelete.visibility = View.GONE
                selectedTransferCount = 0
            }
        }
    }

    /**
     * Handles three views: the clean-history text view, the cancel-selection icon and the clean
     * button.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.txt_clean_history) {

            // First tap enters selection mode; later taps toggle select all / deselect all
            if (!isSelectionEnable) {
                isSelectionEnable = true
                binding.txtCleanHistory.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_btn_select_all
                )
                binding.txtCleanHistory.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.blue_select
                    )
                )
                binding.txtCleanHistory.text =
                    requireActivity().getString(com.evdadex.R.string.select_all)
                transferHistoryAdapter?.setSelection(isSelectionEnable)
                binding.rlDelete.visibility = View.VISIBLE
                binding.txtSelectedData?.text = requireActivity().resources.getString(
                    com.evdadex.R.string.selected_data,0)
            } else {
                if (binding.txtCleanHistory.text == requireActivity().getString(com.evdadex.R.string.select_all)) {
                    binding.txtCleanHistory.text =
                        requireActivity().getString(com.evdadex.R.string.deselect_all)
                    selectUnselectAll(true)
                } else {
                    binding.txtCleanHistory.text =
                        requireActivity().getString(com.evdadex.R.string.select_all)
                    selectUnselectAll(false)
                }
            }
        } else if (v?.id == R.id.iv_cancel_selection) {
            disableSelection()
        } else if (v?.id == R.id.btn_clean) {
            // Deleting with nothing selected only shows a toast and opens no dialog.
            if (selectedTransferCount == 0) {
                Toast.makeText(
                    requireContext(),
                    "Please select atleast one item",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            onDeleteItems()
        }
    }

    /**
     * Sets the flag on every entry in every section and recounts from zero. For example, sections
     * of 2 and 3 entries give a count of 5 when selecting and 0 when deselecting.
     * notifyDataSetChanged then redraws every row with the new flags.
     */
    private fun selectUnselectAll(isSelection: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            selectedTransferCount = 0
            historyMap?.keys?.forEach { key ->
                historyMap?.get(key)?.forEach { data ->
                    data.selection = isSelection
                    if (isSelection)
                        selectedTransferCount++
                }
            }
            withContext(Dispatchers.Main) {
                if (_binding == null) return@withContext
                binding.txtSelectedData?.text = requireActivity().resources.getString(
                    com.evdadex.R.string.selected_data,selectedTransferCount)
                transferHistoryAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Called by the adapter each time one entry is toggled, and moves the counter by one. With a
     * total of 4, selecting the fourth entry raises the count from 3 to 4, which equals the total,
     * so the label becomes deselect-all. Unselecting one entry drops it to 3 and restores
     * select-all.
     */
    override fun selectionCount(isSelection: Boolean) {
        if (isSelection)
            selectedTransferCount++
        else
            selectedTransferCount--
        if (selectedTransferCount == totalTransferCount) {
            binding.txtCleanHistory.text =
                requireActivity().getString(com.evdadex.R.string.deselect_all)
        } else {
            binding.txtCleanHistory.text = requireActivity().getString(com.evdadex.R.string.select_all)
        }
        binding.txtSelectedData?.text = requireActivity().resources.getString(
            com.evdadex.R.string.selected_data,selectedTransferCount)
    }
}
