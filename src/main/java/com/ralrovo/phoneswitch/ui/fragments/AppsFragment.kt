/*
 * Shows one category's apps as a list split into installed and system apps, lets the user select
 * them, and mirrors the selection count and size in the host activity's toolbar. onViewCreated
 * reads the category key and gets the activity-scoped SendViewModel. It then either loads a past
 * transfer from Prefs when status is 3, or wires up the recycler, the toolbar and a LiveData
 * observer. The observer splits the category's first folder into InstalledAppList and
 * systemAppList, and the radio toggle copies one of these into appList, the list the adapter was
 * built with. Selection changes go to DataHelper as indexes into finalAppList, which keeps the
 * unsplit list.
 */
package com.ralrovo.phoneswitch.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FileData
import com.example.transferdatamodel.models.FoldersData
import com.ralrovo.phoneswitch.ui.activities.send.SendViewModel
import com.ralrovo.phoneswitch.ui.adapters.AppsAdapter
import com.ralrovo.phoneswitch.ui.interfaces.OnClickItemListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.databinding.FragmentAppsBinding
import com.evdadex.R
import com.evdadex.share.models.TransferFileData
import com.evdadex.share.util.Prefs

/**
 * Acts as its own item, radio and click listener, so the adapter, the toggle and the select-all
 * label all call back into this instance.
 */
class AppsFragment : BaseFragment(),
    OnClickItemListener,
    RadioGroup.OnCheckedChangeListener,
    View.OnClickListener {

    private lateinit var viewModel: SendViewModel
    private var _binding: FragmentAppsBinding? = null
    /**
     * Throws once onDestroyView has set _binding to null, so it may only be read between
     * onCreateView and onDestroyView; the LiveData observers use viewLifecycleOwner and stop with
     * the view.
     */
    private val binding get() = _binding!!
    private var key: String? = null

    private var appsAdapter: AppsAdapter? = null
    lateinit var data: MutableLiveData<HashMap<String, CategoryData>>
    private var toolbar: Toolbar? = null
    private var btnNext: TextView? = null
    private var txtTitle: TextView? = null
    /**
     * The list currently shown, cleared and refilled from InstalledAppList or systemAppList on
     * each tab switch or data update before the adapter is notified; filePos values from the
     * adapter index into it.
     */
    private var appList = ArrayList<FileData>()
    private var systemAppList = ArrayList<FileData>()
    private var InstalledAppList = ArrayList<FileData>()
    /**
     * Keeps the category's apps in their original, unsplit order; its indexes are what
     * DataHelper.updateFileList receives.
     */
    private var finalAppList = ArrayList<FileData>()
    private var rlDataSelected: RelativeLayout? = null
    private var rlFolderSelected: RelativeLayout? = null
    private var rlTotalSize: RelativeLayout? = null
    private var rlEstimateTime: RelativeLayout? = null
    private var rl_selection_layout: RelativeLayout? = null
    private var ivFolderIcon: ImageView? = null
    private var txtFileSelected: TextView? = null
    private var txtSelectedType: TextView? = null
    private var totalSize: TextView? = null
    /**
     * Index of the folder within the category, 0 by default, passed to the view model and
     * DataHelper.
     */
    private var folderPosition: Int? = 0
    private var tv_item_selected: TextView? = null
    private var txtSelectAll: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding, the views taken from it and the adapter along with the destroyed
        // view; the toolbar views looked up from the activity are left as they are.
        _binding = null
        rl_selection_layout = null
        tv_item_selected = null
        txtSelectAll = null
        appsAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key names the category looked up in the view model's HashMap and appears in the
        // "<key> Selected" toolbar label.
        arguments?.getString("keys").let {
            key = it.toString()
        }
        // Scoped to the activity, so this fragment shares one SendViewModel instance with anything
        // else using the activity's provider.
        viewModel = ViewModelProvider(requireActivity())[SendViewModel::class.java]

        // appList is still empty here, so both tab labels start with a count of 0 until the
        // observer in setFolderUI fills in the selected counts.
        binding.downloaded.text = resources.getString(R.string.downloaded, appList.size)
        binding.system.text = resources.getString(R.string.system_apps, appList.size)

        binding.toggle.setOnCheckedChangeListener(this)

        // getStatus sets status before the branch below reads it; value 3 takes the received-files
        // path and skips the toolbar and observer setup.
        getStatus()

        if (status == 3) {
            binding.toggle.visibility = View.GONE
            setReceivedFilesUI()
        } else {
            binding.toggle.visibility = View.VISIBLE
            initializeRecycler()
            setToolBar()
            updateToolbar()
            setFolderUI()
        }


    }

    private fun initializeRecycler() {
        // The adapter is given appList itself; later code refills appList in place and calls
        // notifyDataSetChanged instead of building a new adapter.
        appsAdapter = AppsAdapter(requireContext(), appList, this)
        binding.rvApps.layoutManager = LinearLayoutManager(context)
        binding.rvApps.adapter = appsAdapter

    }

    private fun setToolBar() {
        toolbar = requireActivity().findViewById(com.galrifen.poleshare.R.id.toolbar)
        txtTitle = toolbar?.findViewById(com.galrifen.poleshare.R.id.txt_title)
        txtTitle?.text = resources.getString(R.string.apps)


        // Hides the share button and shows the cancel and next buttons, which belong to the
        // activity layout, not to this fragment's binding.
        val rl_share = requireActivity().findViewById<RelativeLayout>(com.galrifen.poleshare.R.id.rl_share)
        rl_share.visibility = View.GONE
        val appsCancel = requireActivity().findViewById<RelativeLayout>(com.galrifen.poleshare.R.id.appsCancel)
        appsCancel.visibility = View.VISIBLE
        val appsNext = requireActivity().findViewById<RelativeLayout>(com.galrifen.poleshare.R.id.appsNext)
        appsNext.visibility = View.VISIBLE

        btnNext = requireActivity().findViewById(com.galrifen.poleshare.R.id.txt_share)
        btnNext?.text = resources.getString(R.string.next)

        toolbar = requireActivity().findViewById(com.galrifen.poleshare.R.id.toolbar)
        rl_selection_layout = binding.rlSelectionLayout
        rlDataSelected = toolbar?.findViewById(com.galrifen.poleshare.R.id.rl_data_selected)
        rlFolderSelected = toolbar?.findViewById(com.galrifen.poleshare.R.id.rl_folder_selected)
        rlEstimateTime = toolbar?.findViewById(com.galrifen.poleshare.R.id.rl_estimate_time)
        rlTotalSize = toolbar?.findViewById(com.galrifen.poleshare.R.id.rl_total_size)

        txtFileSelected = toolbar?.findViewById(com.galrifen.poleshare.R.id.txt_total_folder_selected)
        txtSelectedType = toolbar?.findViewById(com.galrifen.poleshare.R.id.txt_selected_type)
        ivFolderIcon = toolbar?.findViewById(com.galrifen.poleshare.R.id.iv_folder_toolbar)
        totalSize = toolbar?.findViewById(com.galrifen.poleshare.R.id.txt_total_size)

        // These two come from the fragment's own view, not the toolbar; view is non-null here
        // because setToolBar runs from onViewCreated.
        tv_item_selected = view?.findViewById(com.galrifen.poleshare.R.id.tv_item_selected)
        txtSelectAll = view?.findViewById(com.galrifen.poleshare.R.id.tv_select_all)
        txtSelectAll?.setOnClickListener(this)

        if (status == 0) {
            rlDataSelected?.visibility = View.GONE
            rlFolderSelected?.visibility = View.VISIBLE

            rlEstimateTime?.visibility = View.GONE
            rlTotalSize?.visibility = View.VISIBLE
        }

        // Asks the view model to compute the item count and size for this category and folder;
        // updateToolbar then observes the results.
        if (key != null && folderPosition != null) {
            viewModel.setTotalFileItems(key!!, folderPosition!!)
            viewModel.setTotalFileSize(key!!, folderPosition!!, requireContext())
        }
        ivFolderIcon?.setImageResource(com.galrifen.poleshare.R.drawable.ic_apps_white)
    }

    private fun updateToolbar() {
        txtSelectedType?.text = "$key Selected"
        // If totalFileItems or totalFileSize is null, the safe call skips observing and the
        // toolbar text stays unchanged.
        viewModel.totalFileItems?.observe(viewLifecycleOwner) { size -> txtFileSelected?.text = size }
        viewModel.totalFileSize?.observe(viewLifecycleOwner) { size -> totalSize?.text = size }
    }

    private fun setFolderUI() {
        // For status 1 or 2 the data comes from the transfer list and the select-all bar is
        // hidden; if getTransferList returns null the method returns without observing anything.
        // Other statuses use device data, and the !! throws if that is null.
        if (status == 2 || status == 1) {
            rl_selection_layout?.visibility = View.GONE
            viewModel.getTransferList(requireContext())?.let { data = it } ?: return
        } else {
            rl_selection_layout?.visibility = View.VISIBLE
            data = viewModel.getDeviceData()!!
        }

        // The observer is tied to this fragment's view, so it stops when the user leaves Apps.
        data?.observe(viewLifecycleOwner) { hashMap ->
            val categoryData: CategoryData? = hashMap[key]
            if (categoryData != null) {

                // Only the first folder of the category is used; a null or empty folder list
                // leaves the current lists untouched.
                if (categoryData.folderList != null && categoryData.folderList!!.size > 0) {
                    val fileDataList: ArrayList<FileData>? =
                        categoryData.folderList!![0]?.fileDataList

                    appList.clear()
                    finalAppList.clear()
                    if (fileDataList != null) {
                        appList.clear()
                        systemAppList.clear()
                        InstalledAppList.clear()
                        // finalAppList gets the full list before the split, so its order matches
                        // the data that DataHelper updates.
                        finalAppList.addAll(fileDataList)

                        // key 1 holds the system apps, key 2 the installed ones
                        val apps = viewModel.getSystemApps(fileDataList)
                        if (apps[1] != null) systemAppList.addAll(apps[1]!!)
                        if (apps[2] != null) InstalledAppList.addAll(apps[2]!!)
                        // Tab labels show how many apps in each group getSelectedApps reports, not
                        // the size of the group.
                        binding.downloaded.text = resources.getString(
                            R.string.downloaded,
                            viewModel.getSelectedApps(InstalledAppList)
                        )
                        binding.system.text = resources.getString(
                            R.string.system_apps,
                            viewModel.getSelectedApps(systemAppList)
                        )

                        // The total line is only updated when there is at least one installed app;
                        // it shows the size of whichever group the toggle has checked.
                        if (InstalledAppList.size > 0) tv_item_selected?.text =
                            activity?.resources?.getString(
                                R.string.total,
                                if (binding.toggle.checkedRadioButtonId == com.galrifen.poleshare.R.id.downloaded) InstalledAppList.size else systemAppList.size
                            ) + " " + activity?.resources?.getString(R.string.app)

                        // The label is chosen by comparing the selected count with the group size:
                        // 5 of 5 selected shows deselect_all, 4 of 5 shows select_all, and an
                        // empty group gives 0 == 0, which also shows deselect_all.
                        if (binding.toggle.checkedRadioButtonId == com.galrifen.poleshare.R.id.downloaded) {
                            appList.addAll(InstalledAppList)
                            val selected = viewModel.getSelectedApps(InstalledAppList)
                            if (selected == InstalledAppList.size) {
                                txtSelectAll?.text = activity?.resources?.getString(R.string.deselect_all)
                            }
                            else  {
                                txtSelectAll?.text = activity?.resources?.getString(R.string.select_all)
                            }
                        } else {
                            appList.addAll(systemAppList)
                            txtSelectAll?.text = activity?.resources?.getString(R.string.deselect_all)
                            val selected = viewModel.getSelectedApps(systemAppList)
                            if (selected == systemAppList.size) {
                                txtSelectAll?.text = activity?.resources?.getString(R.string.deselect_all)
                            }
                            else  {
                                txtSelectAll?.text = activity?.resources?.getString(R.string.select_all)
                            }
                        }

                        appsAdapter?.notifyDataSetChanged()

                    }
                }
            }

        }
    }

    override fun onCategoryItemClick(key: String, categoryType: String) {

    }

    override fun onFoldersItemClick(pos: Int, folderName: String, foldersData: FoldersData) {
    }

    override fun onItemClick(mediaType: String, filePath: String, filePos: Int) {
    }

    override fun onChangeCategorySelection(
        key: String,
        folderPos: Int,
        filePos: Int,
        isSelection: Boolean
    ) {
        // filePos indexes the filtered appList, so the item is looked up in finalAppList to get
        // its position in the full list. Example: with finalAppList [A sys, B inst, C inst], the
        // downloaded tab shows [B, C], and tapping filePos 1 gives C and finalPosition 2. indexOf
        // relies on FileData equality, so if equal entries repeat it returns the first.
        val finalPosition = finalAppList.indexOf(appList[filePos])
        DataHelper.updateFileList(
            this.key!!,
            folderPosition!!,
            finalPosition,
            isSelection,
            requireContext()
        )
    }

    /**
     * Called by the RadioGroup whenever the checked button changes, including changes made in
     * code.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        setAdapter(checkedId)
    }

    private fun setAdapter(checkedId: Int) {
        // Rebuilds appList from the already split lists without reading the view model data again;
        // the checked tab's text is drawn white and the other black.
        appList.clear()
        if (checkedId == com.galrifen.poleshare.R.id.downloaded) {
            tv_item_selected?.text =
                activity?.resources?.getString(R.string.total, InstalledAppList.size) +
                        " " + resources.getString(R.string.app)

            binding.downloaded.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.system.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            appList.addAll(InstalledAppList)
        } else {
            tv_item_selected?.text = activity?.resources?.getString(R.string.total, systemAppList.size)+
                    " " + resources.getString(R.string.app)

            binding.downloaded.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.system.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            appList.addAll(systemAppList)
        }

        // Same rule as in the observer: when every app is selected, including when the list is
        // empty, the label shows deselect_all.
        txtSelectAll?.text = activity?.resources?.getString(
            if (viewModel.getSelectedApps(appList) == appList.size) R.string.deselect_all else R.string.select_all
        )

        appsAdapter?.notifyDataSetChanged()
    }


    private fun setReceivedFilesUI() {
        initializeRecycler()

        // Both values come from the activity's intent, not the fragment arguments; a missing "key"
        // extra makes the !! throw.
        val folderName = activity?.intent?.getStringExtra("folderList")
        val category = activity?.intent?.getStringExtra("key")!!

        category.let {
            val listTransfer = Prefs.getDeviceTransferInfoList(requireContext())
            if (listTransfer != null && listTransfer.size > 0) {
                // Every history entry is scanned, and each match clears and refills appList, so
                // the last matching entry in the list is the one that remains.
                for (transferDataHistory in listTransfer) {
                    val categoryListTransfer =
                        transferDataHistory.listMap[category] as ArrayList<TransferFileData>?
                    if (categoryListTransfer != null && categoryListTransfer.size > 0) {
                        // Only the first TransferFileData of the category is read; its sendDataMap
                        // entries are matched by categoryName against the "folderList" extra.
                        val sendDataMap = categoryListTransfer[0].sendDataMap
                        if (sendDataMap != null) {
                            val keys: Set<String> = sendDataMap.keys
                            if (keys != null) {
                                for (key in keys) {
                                    val categoryData = sendDataMap[key]
                                    if (categoryData?.categoryName == folderName) {
                                        // folderPosition indexes that category's folderList; an
                                        // index past its end throws, and a null folderList throws
                                        // through the !!.
                                        val device =
                                            categoryData?.folderList!![folderPosition!!]
                                        if (device != null) {
                                            val appList = device.fileDataList
                                            if (appList != null) {
                                                this.appList.clear()
                                                this.appList.addAll(appList)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onClick(v: View) {
        // Delegates to onCLick, which reacts only to the select-all label.
        onCLick(v)
    }

    private fun onCLick(v: View?) {
        if (v?.id == com.galrifen.poleshare.R.id.tv_select_all) {
            // The label text serves as the toggle state. When it reads select_all, everything in
            // the folder is selected and the label becomes deselect_all; otherwise everything is
            // deselected. If key or folderPosition is null, the data is left alone but the label
            // still flips.
            if (txtSelectAll?.text.toString() == getString(R.string.select_all)) {
                txtSelectAll?.text = activity?.resources?.getString(R.string.deselect_all)
                key?.let {
                    folderPosition?.let { pos ->
                        DataHelper.selectUnselectAllFileList(it, pos, true, this, requireContext())
                    }
                }
            } else {
                key?.let {
                    folderPosition?.let { pos ->
                        DataHelper.selectUnselectAllFileList(it, pos, false, this, requireContext())
                    }
                }
                txtSelectAll?.text = activity?.resources?.getString(R.string.select_all)
            }
        }
    }

    companion object {
        /**
         * Packs the arguments into the fragment's Bundle; onViewCreated reads the "keys" entry as
         * the category key.
         */
        @JvmStatic
        fun newInstance(keys: String, filePosition: Int, categoryType: String, folderName: String) =
            AppsFragment().apply {
                arguments = Bundle().apply {
                    putString("keys", keys)
                    putInt("folderPosition", filePosition)
                    putString("CategoryType", categoryType)
                    putString("folderName", folderName)
                }
            }
    }
}
