/*
 * Shows the files of one folder of one category and lets the user select them, open previews and
 * see totals, drawing on either the shared send data or a stored transfer record. onViewCreated
 * reads the key, folder position, category type and folder name that newInstance put in the
 * arguments, takes the activity-scoped SendViewModel, and branches on the status set by getStatus:
 * status 3 builds the received view from Prefs history, and every other status sets up the
 * activity toolbar and observes the view model's LiveData. Both paths build the adapter with
 * fileList, then clear and refill that same list in place and notify the adapter. Selection
 * changes go to DataHelper by key and folder position, and previews started with request code 101
 * report deletions back through onActivityResult.
 */
package com.ralrovo.phoneswitch.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FileData
import com.example.transferdatamodel.models.FoldersData
import com.ralrovo.phoneswitch.ui.activities.preview.AudioPreview
import com.ralrovo.phoneswitch.ui.activities.preview.ImagePreview
import com.ralrovo.phoneswitch.ui.activities.preview.VideoPreview
import com.ralrovo.phoneswitch.ui.activities.send.SendViewModel
import com.ralrovo.phoneswitch.ui.adapters.AudioFileAdapter
import com.ralrovo.phoneswitch.ui.adapters.FileAdapter
import com.ralrovo.phoneswitch.ui.interfaces.OnClickItemListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.FragmentFileBinding
import com.evdadex.share.models.TransferDataHistory
import com.evdadex.share.models.TransferFileData
import com.evdadex.share.util.Prefs
import engine.app.analytics.logGAEvents
import java.io.File
import java.util.ArrayList
import java.util.HashMap

/**
 * Serves as the item listener for both adapters and as the click listener for the select-all
 * label.
 */
class FileFragment : BaseFragment(), OnClickItemListener, View.OnClickListener {
    /**
     * Category key in the send data map; in the received view it is replaced by the "key" intent
     * extra.
     */
    private var key: String? = null
    private var categoryType: String? = null
    private var folderName: String? = null
    /**
     * Index of the folder in the category's folderList; getInt yields 0 when the argument is
     * absent, so it is null only when there are no arguments at all.
     */
    private var folderPosition: Int? = 0
    /**
     * Created in onViewCreated before any adapter is built; every later update clears, refills,
     * sets or removes items of this same list rather than replacing it.
     */
    private lateinit var fileList: ArrayList<FileData>

    /**
     * Only one of the two adapters is created per screen: fileAdapter for Images and Videos,
     * audioFileAdapter for every other category type.
     */
    private var fileAdapter: FileAdapter? = null
    private var audioFileAdapter: AudioFileAdapter? = null
    private var _binding: FragmentFileBinding? = null
    /**
     * Views held from here down to ivFolderIcon are looked up in the activity's toolbar, not in
     * this fragment's layout.
     */
    private var toolbar: Toolbar? = null
    private var txtTitle: TextView? = null
    private var txtSelectedType: TextView? = null
    private var txtFileSelected: TextView? = null
    private var totalSize: TextView? = null
    private var txtSelectAll: TextView? = null
    private var rl_selection_layout: RelativeLayout? = null
    private var rlDataSelected: RelativeLayout? = null
    private var rlFolderSelected: RelativeLayout? = null
    private var rlEstimateTime: RelativeLayout? = null
    private var rlTotalSize: RelativeLayout? = null
    private var txtItemSelected: TextView? = null
    private var ivFolderIcon: ImageView? = null
    private lateinit var viewModel: SendViewModel
    lateinit var data: MutableLiveData<HashMap<String, CategoryData>>
    /**
     * Read back in onActivityResult to remove that item when status is 3.
     */
    private var filePosition: Int = 0
    private var btnNext: TextView? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, and while set it keeps the list view (and so the whole
        // hierarchy) registered as its observer.
        binding.rvFile.adapter = null
        // The selection bar and its two labels come from this fragment's view, so they are dropped
        // with it; the toolbar views belong to the activity and are kept.
        _binding = null
        rl_selection_layout = null
        txtItemSelected = null
        txtSelectAll = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoryType = arguments?.getString("CategoryType")
        folderName = arguments?.getString("folderName")
        folderPosition = arguments?.getInt("folderPosition")
        key = arguments?.getString("keys")
        viewModel =
            ViewModelProvider(requireActivity())[SendViewModel::class.java]
        viewModel.attach(requireActivity())
        fileList = ArrayList()
        // getStatus has to run first, because status is read right after it and in every setup
        // path below.
        getStatus()
        // Status 3 skips setToolBar, so the selection bar is looked up and hidden here directly.
        if (status == 3) {
            rl_selection_layout = view.findViewById(R.id.rl_selection_layout)
            rl_selection_layout?.visibility = View.GONE
            setReceivedFilesUI()
        } else {
            // setToolBar has to come before updateToolbar, whose observers write into the toolbar
            // views found there.
            setToolBar()
            updateToolbar()
            setCategoryUI()
        }
    }

    /**
     * The filePosition parameter is stored under "folderPosition" and is read everywhere as the
     * folder index.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            keys: String,
            filePosition: Int,
            categoryType: String,
            folderName: String
        ): FileFragment {
            val fragment = FileFragment()
            val args = Bundle()
            args.putString("keys", keys)
            args.putInt("folderPosition", filePosition)
            args.putString("CategoryType", categoryType)
            args.putString("folderName", folderName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Swaps the activity's share button for cancel and next, finds the toolbar views, and with
     * status 0 shows the selection bar and total-size area. It ends by asking the view model to
     * compute this folder's item and size totals, which updateToolbar observes.
     */
    private fun setToolBar() {
        toolbar = requireActivity().findViewById(R.id.toolbar)
        txtTitle = toolbar?.findViewById(R.id.txt_title)
        txtTitle?.text = folderName

        requireActivity().findViewById<RelativeLayout>(R.id.rl_share).visibility = View.GONE
        requireActivity().findViewById<RelativeLayout>(R.id.appsCancel).visibility = View.VISIBLE
        requireActivity().findViewById<RelativeLayout>(R.id.appsNext).visibility = View.VISIBLE
        btnNext = requireActivity().findViewById(R.id.txt_share)
        btnNext?.text = resources.getString(com.evdadex.R.string.next)
        rl_selection_layout = binding.rlSelectionLayout
        rlDataSelected = toolbar?.findViewById(R.id.rl_data_selected)
        rlFolderSelected = toolbar?.findViewById(R.id.rl_folder_selected)
        rlEstimateTime = toolbar?.findViewById(R.id.rl_estimate_time)
        rlTotalSize = toolbar?.findViewById(R.id.rl_total_size)
        txtFileSelected = toolbar?.findViewById(R.id.txt_total_folder_selected)
        txtSelectedType = toolbar?.findViewById(R.id.txt_selected_type)
        ivFolderIcon = toolbar?.findViewById(R.id.iv_folder_toolbar)
        totalSize = toolbar?.findViewById(R.id.txt_total_size)
        // view is already set here, since onViewCreated runs after onCreateView has returned it.
        txtItemSelected = view?.findViewById(R.id.tv_item_selected)
        txtSelectAll = view?.findViewById(R.id.tv_select_all)
        txtSelectAll?.setOnClickListener(this)
        if (status == 0) {
            getSelectAllStatus()
        }
        if (status == 0) {
            rl_selection_layout?.visibility = View.VISIBLE
            rlDataSelected?.visibility = View.GONE
            rlFolderSelected?.visibility = View.VISIBLE
            rlEstimateTime?.visibility = View.GONE
            rlTotalSize?.visibility = View.VISIBLE
        } else {
            rl_selection_layout?.visibility = View.GONE
        }
        // Both key and folderPosition must be non-null, or the totals are never requested and the
        // toolbar keeps its previous text.
        key?.let { key ->
            folderPosition?.let {
                viewModel.setTotalFileItems(key, it)
                viewModel.setTotalFileSize(key, it, requireContext())
            }
        }
    }

    private fun updateToolbar() {
        // For example key "Images" gives "Images Selected".
        txtSelectedType?.text = "$key Selected"
        // The view's lifecycle owner is used, so these observers last as long as this fragment's
        // view.
        viewModel.totalFileItems?.observe(viewLifecycleOwner) {
            txtFileSelected?.text = it
            // Text has the form "selected/total"
            val arrayResult = it.split("/")
            // For "3/10" the label reads select_all; for "10/10" the counts match and it reads
            // deselect_all. Non-numeric parts make toInt throw.
            if (arrayResult.size == 2) {
                txtSelectAll?.visibility = View.VISIBLE
                if (arrayResult[0].toInt() == arrayResult[1].toInt()) {
                    txtSelectAll?.text =
                        activity?.resources?.getString(com.evdadex.R.string.deselect_all)
                } else {
                    txtSelectAll?.text =
                        activity?.resources?.getString(com.evdadex.R.string.select_all)
                }
            }
            // With status 0 and "3/10", the total string is formatted with 10.
            if (status == 0) {
                txtItemSelected?.text =
                    activity?.resources?.getString(com.evdadex.R.string.total, arrayResult[1].toInt())
            }
        }
        viewModel.totalFileSize?.observe(viewLifecycleOwner) {
            totalSize?.text = it
        }
    }

    private fun initializeRecycler() {
        // In the received view this runs before categoryType is taken from the intent, so the
        // adapter choice uses the argument value, and categoryType must not be null for the
        // non-grid branch.
        if (categoryType == "Images" || categoryType == "Videos") {
            fileAdapter = FileAdapter(
                requireContext(),
                fileList,
                this
            )
            binding.rvFile.layoutManager = GridLayoutManager(context, 4)
            binding.rvFile.adapter = fileAdapter
        } else {
            audioFileAdapter = AudioFileAdapter(
                requireContext(),
                fileList,
                this,
                categoryType!!
            )
            binding.rvFile.layoutManager = LinearLayoutManager(context)
            binding.rvFile.adapter = audioFileAdapter
        }
    }

    private fun setCategoryUI() {
        initializeRecycler()
        if (status != 2 && status != 1) {
            // Any status other than 1 and 2 uses the device data and requires it to be non-null.
            data = viewModel.getDeviceData()!!
        } else {
            viewModel.getTransferList(requireContext())?.let {
                data = it
            }
        }
        // On each emission the category is looked up by the "keys" argument and must be in the
        // map, since its folderList is dereferenced with !!. If the folder position is past the
        // end of that list, foldersData stays a fresh FoldersData, and fileList is refilled only
        // when the chosen folder's fileDataList is non-null.
        data.observe(viewLifecycleOwner) {
            var foldersData: FoldersData? = FoldersData()
            val categoryData = arguments?.getString("keys")?.let { bName ->
                it[bName]
            }
            val folderList = categoryData?.folderList
            val folderPos = arguments?.getInt("folderPosition")
            if (folderPos != null) {
                if (folderPos < folderList!!.size) {
                    foldersData = folderList[folderPos]
                }
            }
            val fileList = foldersData?.fileDataList
            if (fileList != null) {
                this.fileList.clear()
                this.fileList.addAll(fileList)
            }
            // The whole list may have changed, so the full data set is redrawn.
            if (categoryType == "Images" || categoryType == "Videos")
                fileAdapter?.notifyDataSetChanged()
            else
                audioFileAdapter?.notifyDataSetChanged()
        }
        // While status is 1 or 2, per-file updates are observed as well.
        if (status == 1 || status == 2) {
            updateFileDataUI()
        }
    }

    /**
     * Each emitted FileData replaces the entry in fileList with the same filePath, and only that
     * row is redrawn; an emission whose path is not in this folder changes nothing. Setting an
     * element keeps the size, so it can be done inside forEachIndexed.
     */
    private fun updateFileDataUI() {

        viewModel.updateFileData(
            requireContext(),
            requireActivity()
        )
            .observe(viewLifecycleOwner) { fileData: FileData ->
                fileList.forEachIndexed { index, fileData2 ->
                    if (fileData.filePath == fileData2.filePath) {
                        fileList[index] = fileData
                        if (categoryType == "Images" || categoryType == "Videos")
                            // indexOf returns the first element equal to fileData, which is the
                            // one just stored at index unless an earlier element is equal to it.
                            fileAdapter?.notifyItemChanged(fileList.indexOf(fileData))
                        else
                            audioFileAdapter?.notifyItemChanged(fileList.indexOf(fileData))
                    }
                }
            }
    }

    /**
     * Searches every stored TransferDataHistory for a listMap entry under the "key" extra, reads
     * the first TransferFileData's sendDataMap, and takes the category whose name equals the
     * "folderList" extra. Each match clears and refills fileList, so the last match wins, and no
     * adapter notify call follows.
     */
    private fun setReceivedFilesUI() {
        initializeRecycler()
        activity?.intent?.getBooleanExtra("fromTransferHistory", false)
        val filesData =
            activity?.intent?.getStringExtra("folderList")
        categoryType =
            activity?.intent?.getStringExtra("categoryType")
        // The "key" extra is required here; a missing extra throws. It is also the key the
        // previews get, so a delete finds this transfer.
        val bName = activity?.intent?.getStringExtra("key")!!
        key = bName

        val transferInfoDatList: ArrayList<TransferDataHistory>? =
            Prefs.getDeviceTransferInfoList(requireContext())
        if (transferInfoDatList != null && transferInfoDatList.size > 0) {

            for (transferInfo in transferInfoDatList) {
                val list =
                    transferInfo.listMap[bName] as java.util.ArrayList<TransferFileData>?
                if (list != null && list.size > 0) {
                    val rootKeys =
                        list[0].sendDataMap
                    if (rootKeys != null) {
                        for (key in rootKeys.keys) {
                            val categoryData: CategoryData? = rootKeys[key]
                            if (categoryData?.categoryName == filesData) {
                                val folderList: ArrayList<FoldersData> =
                                    java.util.ArrayList()
                                categoryData?.folderList?.let {
                                    folderList.addAll(it)
                                    val size = folderList.size
                                    // Insert empty entries at index 2 and at every multiple of 7 past 7
                                    for (i in 0 until size) {
                                        if (i == 2 || i % 7 == 0 && i > 7) {
                                            folderList.add(i, FoldersData())
                                        }
                                    }

                                    // folderPosition must be non-null, and it indexes the padded
                                    // list, not the stored one.
                                    if (folderPosition!! < folderList.size) {
                                        val fileDataList = folderList[folderPosition!!].fileDataList
                                        if (fileDataList != null) {
                                            this.fileList.clear()
                                            this.fileList.addAll(fileDataList)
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

    override fun onChangeCategorySelection(
        key: String,
        folderPos: Int,
        filePos: Int,
        isSelection: Boolean
    ) {
        // The fragment's own key and folderPosition are used, not the key and folderPos passed in;
        // only filePos and isSelection come from the adapter.
        DataHelper.updateFileList(
            this@FileFragment.key!!, folderPosition!!, filePos, isSelection,
            requireContext()
        )
        // Called with true on every change, whether a file was selected or deselected.
        viewModel.setSelection(true)
    }

    override fun onCategoryItemClick(key: String, categoryType: String) {
    }

    override fun onItemClick(mediaType: String, filePath: String, filePos: Int) {
        // The position of the file being previewed.
        filePosition = filePos
        // Only "Videos", "Images" and "Audio" open a preview; any other mediaType opens nothing,
        // though the status 0 event below is still logged.
        when (mediaType) {
            "Videos" -> {
                // A path that no longer exists shows a toast instead of opening the preview.
                val isExists = File(filePath).exists()
                if (isExists) {
                    // Request code 101 is the one onActivityResult checks for a deletion.
                    startActivityForResult(
                        Intent(context, VideoPreview::class.java)
                            .putExtra("path", filePath)
                            .putExtra("key", key)
                            .putExtra("categoryType", categoryType)
                            .putExtra("folderPositition", folderPosition)
                            .putExtra("filePositition", filePos), 101
                    )
                } else {
                    Toast.makeText(context, "File does not exits!", Toast.LENGTH_SHORT).show()
                }
            }
            "Images" -> {
                val isExists = File(filePath).exists()
                if (isExists) {
                    startActivityForResult(
                        Intent(context, ImagePreview::class.java)
                            .putExtra("path", filePath)
                            .putExtra("key", key)
                            .putExtra("categoryType", categoryType)
                            .putExtra("folderPositition", folderPosition)
                            .putExtra("filePositition", filePos), 101
                    )
                } else {
                    Toast.makeText(context, "File does not exits!", Toast.LENGTH_SHORT).show()
                }
            }
            "Audio" -> {
                val isExists = File(filePath).exists()
                if (isExists) {
                    // The audio preview gets the path under "FilePath", the other two previews
                    // under "path".
                    startActivityForResult(
                        Intent(context, AudioPreview::class.java)
                            .putExtra("FilePath", filePath)
                            .putExtra("key", key)
                            .putExtra("categoryType", categoryType)
                            .putExtra("folderPositition", folderPosition)
                            .putExtra("filePositition", filePos), 101
                    )

                } else {
                    Toast.makeText(context, "File does not exits!", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // The event is logged only in status 0.
        if (status == 0) {
            logGAEvents("Send_Files_File_Open")
        }

    }

    override fun onFoldersItemClick(pos: Int, folderName: String, foldersData: FoldersData) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK from a preview is treated as a deletion. Outside the received view the preview
        // has already removed the file through DataHelper, whose new send map refills this list;
        // the received view's list is not refilled, so there the item is removed here.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (status == 3) {
                    // filePosition must still be a valid index in fileList, or removeAt throws.
                    fileList.removeAt(filePosition)
                    if (categoryType == "Images" || categoryType == "Videos")
                        fileAdapter?.notifyItemRemoved(filePosition)
                    else
                        audioFileAdapter?.notifyItemRemoved(filePosition)
                }
                // Set on every RESULT_OK for request 101, whatever the status.
                isReceivedDeletion = true
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_select_all) {
            // The label stands for the state: when it reads select_all, DataHelper is called with
            // true and the label flips to deselect_all; any other text, including an unset label,
            // leads to the call with false. The totals observer in updateToolbar may rewrite the
            // label afterwards from the new counts.
            if (txtSelectAll?.text.toString() == getString(com.evdadex.R.string.select_all)) {
                txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.deselect_all)
                key?.let { key ->
                    folderPosition?.let {
                        DataHelper.selectUnselectAllFileList(
                            key,
                            it,
                            true,
                            this, requireContext()
                        )

                    }
                }
            } else {
                key?.let { key ->
                    folderPosition?.let {
                        DataHelper.selectUnselectAllFileList(
                            key,
                            it,
                            false,
                            this, requireContext()
                        )
                    }
                }

                txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.select_all)
            }
        }
    }

    private fun getSelectAllStatus() {}

}
