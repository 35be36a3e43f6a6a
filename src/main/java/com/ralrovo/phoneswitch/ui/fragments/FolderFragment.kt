/*
 * Lists the folders of one category, either to choose data to send or to browse files already
 * received. The fragment shares the activity-scoped SendViewModel and branches on the inherited
 * status value, which getStatus() refreshes. Status 3 builds the list from the stored transfer
 * history named in the activity intent. Other statuses fill it from the view model's device data
 * or transfer list, and observe folder count and size for the toolbar. Folder taps replace this
 * fragment with a file or apps fragment, selection changes go through DataHelper, and
 * host-activity views toggled at setup are restored in onDestroy.
 */
package com.ralrovo.phoneswitch.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FoldersData
import com.ralrovo.phoneswitch.ui.activities.send.SendViewModel
import com.ralrovo.phoneswitch.ui.adapters.FolderAdapter
import com.ralrovo.phoneswitch.ui.interfaces.OnClickItemListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.FragmentFoldersBinding
import com.evdadex.share.util.DebugLogger
import com.evdadex.share.util.Prefs

import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents

/**
 * Acts as the click listener for the folder adapter's callbacks and for the select-all label.
 */
class FolderFragment : BaseFragment(), OnClickItemListener, View.OnClickListener {

    /**
     * Read from the arguments, but the received-files path overwrites it from the intent; it is
     * forced non-null with !! when a folder is tapped.
     */
    private var categoryType: String? = null
    private var _binding: FragmentFoldersBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!
    private var toolbar: Toolbar? = null
    private var txtFolderSelected: TextView? = null
    private var ivFolderIcon: ImageView? = null
    private var txtSelectedType: TextView? = null
    private var totalSize: TextView? = null
    private var rlDataSelected: RelativeLayout? = null
    private var rlFolderSelected: RelativeLayout? = null
    private var rlEstimateTime: RelativeLayout? = null
    private var rlTotalSize: RelativeLayout? = null
    private var txtItemSelected: TextView? = null
    private var txtSelectAll: TextView? = null
    private lateinit var viewModel: SendViewModel
    /**
     * The adapter keeps this same list instance, so the display is updated by clearing and
     * refilling the list in place and then notifying the adapter.
     */
    private lateinit var folderList: ArrayList<FoldersData>
    private var btnNext: TextView? = null

    /**
     * Category key from the arguments, used as the toolbar title, as the lookup key into the data
     * map and in DataHelper selection calls.
     */
    private lateinit var key: String
    private lateinit var folderAdapter: FolderAdapter
    lateinit var data: MutableLiveData<HashMap<String, CategoryData>>


    companion object {

        @JvmStatic
        fun newInstance(keys: String, categoryType: String): FolderFragment {
            return FolderFragment().apply {
                arguments = Bundle().apply {
                    putString("keys", keys)
                    putString("CategoryType", categoryType)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFoldersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, and while set it keeps the list view (and so the whole
        // hierarchy) registered as its observer.
        binding.rvFolder.adapter = null
        // Any later access through binding throws from here on.
        _binding = null
        txtItemSelected = null
        txtSelectAll = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because initViews and the branch below both read status.
        getStatus()
        key = arguments?.getString("keys").toString()
        categoryType = arguments?.getString("CategoryType")
        // Scoping to the activity gives every fragment of that activity the same view model
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(SendViewModel::class.java)
        viewModel.attach(requireActivity())
        // A fresh list for each view creation, created before initializeRecycler hands it to a new
        // adapter.
        folderList = arrayListOf()
        initViews()
        if (status == 3) {
            setReceivedFilesUI()
        } else {
            setToolBar()
            updateToolbar()
            setFolderUI()
        }
    }

    private fun initViews() {
        // Swaps the activity's share bar for cancel/next buttons; onDestroy reverses exactly these
        // three changes.
        requireActivity().findViewById<RelativeLayout>(R.id.rl_share).visibility = View.GONE
        requireActivity().findViewById<RelativeLayout>(R.id.appsCancel).visibility = View.VISIBLE
        requireActivity().findViewById<RelativeLayout>(R.id.appsNext).visibility = View.VISIBLE

        btnNext = requireActivity().findViewById<TextView>(R.id.txt_share)
        btnNext?.text = resources.getString(com.evdadex.R.string.next)

        toolbar = requireActivity().findViewById(R.id.toolbar)
        rlDataSelected = toolbar?.findViewById(R.id.rl_data_selected)
        rlFolderSelected = toolbar?.findViewById(R.id.rl_folder_selected)
        rlEstimateTime = toolbar?.findViewById(R.id.rl_estimate_time)
        rlTotalSize = toolbar?.findViewById(R.id.rl_total_size)
        txtFolderSelected = toolbar?.findViewById(R.id.txt_total_folder_selected)
        ivFolderIcon = toolbar?.findViewById(R.id.iv_folder_toolbar)
        txtSelectedType = toolbar?.findViewById(R.id.txt_selected_type)
        totalSize = toolbar?.findViewById(R.id.txt_total_size)
        // The fragment's root view already exists here, because onViewCreated runs after
        // onCreateView returned it.
        txtItemSelected = view?.findViewById(R.id.tv_item_selected)
        txtSelectAll = view?.findViewById(R.id.tv_select_all)
        txtSelectAll?.setOnClickListener(this)
        // With status 0, select-all state is observed and the toolbar shows folder count and total
        // size instead of the data and estimate panels.
        if (status == 0)
            getSelectAllStatus()
        if (status == 0) {
            binding.rlSelectionLayout.visibility = View.VISIBLE
            rlDataSelected?.visibility = View.GONE
            rlFolderSelected?.visibility = View.VISIBLE
            rlEstimateTime?.visibility = View.GONE
            rlTotalSize?.visibility = View.VISIBLE
        }
        if (status == 3 || status == 1) {
            binding.rlSelectionLayout.visibility = View.GONE
        }
    }

    private fun setToolBar() {
        // These computations feed totalFolderItems and totalFolderSize, which updateToolbar
        // observes.
        viewModel.setTotalFolderItems(key)
        viewModel.setTotalFolderSize(key, requireContext())
        val txtTitle = toolbar?.findViewById<TextView>(R.id.txt_title)
        txtTitle?.text = key
    }

    private fun updateToolbar() {
        txtSelectedType?.text = "Folder Selected"
        viewModel.totalFolderItems?.observe(viewLifecycleOwner) {
            txtFolderSelected?.text = it
            // Expected format: "selected/total"
            val split = it.split("/")
            // Examples: "3/3" has equal parts and gets the deselect-all label, while "2/5" gets
            // the select-all label.
            if (split.size == 2) {
                txtSelectAll?.visibility = View.VISIBLE
                if (Integer.parseInt(split[0]) == Integer.parseInt(split[1])) {
                    txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.deselect_all)
                } else {
                    txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.select_all)
                }
            }
            // For "2/5" the line reads "Total folder : 5" followed by the folders string.
            if (status == 0) {
                txtItemSelected?.text =
                    "Total folder : " + split[1] + " " + activity?.resources?.getString(com.evdadex.R.string.folders)
            }
        }

        viewModel.totalFolderSize?.observe(viewLifecycleOwner) {
            totalSize?.text = it
        }
    }

    private fun initializeRecycler() {
        // The adapter receives the shared folderList and this fragment as its click listener.
        folderAdapter = FolderAdapter(requireContext(), folderList, this)
        binding.rvFolder.layoutManager = LinearLayoutManager(context)
        binding.rvFolder.adapter = folderAdapter
    }

    private fun setFolderUI() {
        initializeRecycler()
        // Statuses 1 and 2 read the transfer list; other statuses read the device data.
        if (status == 2 || status == 1) {
            viewModel.getTransferList(requireContext())?.let {
                data = it
            }
        } else {
            data = viewModel.getDeviceData()!!
        }
        // Each emission replaces the list with the folders stored under key; if the map has no
        // folders for key, the current contents stay.
        data.observe(viewLifecycleOwner) {
            it[key]?.folderList?.let {
                folderList.clear()
                folderList.addAll(it)
                folderAdapter.notifyDataSetChanged()
            }
        }
        // Statuses 1 and 2 also receive per-folder updates on top of the base list.
        if (status == 1 || status == 2) {
            updateFolderUI()
        }
    }

    private fun updateFolderUI() {
        // Each emitted value is passed to the adapter's updateFolderList.
        viewModel.updateFolderData(requireContext(), requireActivity())
            .observe(viewLifecycleOwner) {
                folderAdapter.updateFolderList(it)
            }
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt only once per set flag, because the flag is cleared right after.
        if (status == 3) if (isReceivedDeletion) {
            setReceivedFilesUI()
            isReceivedDeletion = false
        }
    }

    private fun setReceivedFilesUI() {
        initializeRecycler()
        // All inputs for this path come from the host activity's intent, not from the fragment
        // arguments.
        val fromTransferHistory = activity?.intent?.getBooleanExtra("fromTransferHistory", false)
        val categoryName = activity?.intent?.getStringExtra("folderList")
        categoryType = activity?.intent?.getStringExtra("categoryType")
        // This local key shadows the field and selects the history entries; a missing extra throws
        // at the !!.
        val key = activity?.intent?.getStringExtra("key")!!
        println("FolderFragment setReceivedFilesUI $fromTransferHistory")
        val deviceTransferInfoList = Prefs.getDeviceTransferInfoList(requireContext())

        if (deviceTransferInfoList != null && deviceTransferInfoList.size > 0) {
            // Every history entry is scanned, and each category whose name matches overwrites the
            // list. The last match therefore wins, and setListMenu runs once per match.
            for (transferDataHistory in deviceTransferInfoList) {
                val transferFileList = transferDataHistory.listMap[key]
                if (transferFileList != null && transferFileList.size > 0) {
                    val sendDataMap: HashMap<String, CategoryData>? =
                        transferFileList[0].sendDataMap
                    if (sendDataMap != null) {
                        val keySet = sendDataMap.keys
                        for (key1 in keySet) {
                            val categoryData = sendDataMap[key1]
                            if (categoryData?.categoryName == categoryName) {
                                folderList.clear()
                                folderList.addAll(categoryData?.folderList!!)
                                // Drop entries without a folder name
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // removeIf needs API 24; on older devices folders without a
                                    // name stay in the list.
                                    folderList.removeIf { it2 -> it2.folderName == null }
                                }
                                folderAdapter.setListMenu(folderList)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCategoryItemClick(key: String, categoryType: String) {
        // no-op
    }

    /**
     * In the received path the index is recomputed from the data object's position in folderList.
     * The apps category passes an empty key instead of key.
     */
    override fun onFoldersItemClick(pos: Int, folderName: String, foldersData: FoldersData) {
        logGAEvents("Send_Files_Folder_Open")
        if (status == 0)
            AHandler.getInstance().showFullAds(activity, false)
        if (status == 3) {
            AHandler.getInstance().showFullAds(activity, false)
            if (categoryType == "Apps") replaceFragment(
                AppsFragment.newInstance(
                    "", folderList.indexOf(foldersData), categoryType!!, folderName
                )
            )
            else replaceFragment(FileFragment.newInstance(key, folderList.indexOf(foldersData), categoryType!!, folderName))
        } else replaceFragment(FileFragment.newInstance(key, pos, categoryType!!, folderName))
    }

    override fun onItemClick(mediaType: String, filePath: String, filePos: Int) {
        // no-op
    }

    /**
     * The parameters key and filePos are not used; the field key and folderPos decide which folder
     * DataHelper updates.
     */
    override fun onChangeCategorySelection(
        key: String, folderPos: Int, filePos: Int, isSelection: Boolean
    ) {
        // Flags to the view model that the selection has changed.
        viewModel.setSelection(true)
        DebugLogger.e("FolderFragment", "${this.key} $folderPos $isSelection")
        DataHelper.updateFolderList(this.key, folderPos, isSelection, requireContext())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_select_all -> {
                // The direction is decided by the label currently shown. For example, if the label
                // reads select all, every folder is selected and the label flips to deselect all.
                if (txtSelectAll?.text.toString() == getString(com.evdadex.R.string.select_all)) {
                    txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.deselect_all)
                    DataHelper.selectUnselectFolderList(key, true, this)
                } else {
                    DataHelper.selectUnselectFolderList(key, false, this)
                    txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.select_all)
                }
            }
        }
    }

    private fun getSelectAllStatus() {
        viewModel.getFolderSelectionStatus(key)
        // The true/false result of getFolderSelectionStatus arrives through folderSelection. True
        // shows deselect all, false shows select all.
        viewModel.folderSelection.observe(viewLifecycleOwner) {
            txtSelectAll?.visibility = View.VISIBLE
            if (it) {
                txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.deselect_all)
            } else {
                txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.select_all)
            }
        }
    }

    /**
     * Restores the activity views hidden or shown in initViews, so the host screen returns to its
     * share layout when this fragment goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireActivity().findViewById<RelativeLayout>(R.id.rl_share).visibility = View.VISIBLE
        requireActivity().findViewById<RelativeLayout>(R.id.appsCancel).visibility = View.GONE
        requireActivity().findViewById<RelativeLayout>(R.id.appsNext).visibility = View.GONE
    }

}
