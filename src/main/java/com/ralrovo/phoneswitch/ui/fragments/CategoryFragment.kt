/*
 * Shows the data categories for a transfer in a list and sets the host activity's shared toolbar
 * views according to `status`: 0 uses the send_data title, 1 sending_data and 2 receiving_data.
 * onViewCreated runs getStatus, setToolBar, setCategoryUI and setEstimateTime in that order, since
 * setToolBar creates sendDataMap and gets the activity-scoped SendViewModel that the later steps
 * use. The category map is filled from a LiveData picked by status and is shared in place with
 * CategoryAdapter; during states 1 and 2, single categories are also patched row by row. Category
 * clicks open AppsFragment or FolderFragment, and selection changes go through DataHelper.
 */
package com.ralrovo.phoneswitch.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.transferdatamodel.models.CategoryData
import com.example.transferdatamodel.models.FoldersData
import com.ralrovo.phoneswitch.ui.activities.send.SendViewModel
import com.ralrovo.phoneswitch.ui.adapters.CategoryAdapter
import com.ralrovo.phoneswitch.ui.interfaces.OnClickItemListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.FragmentCategoryBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents

class CategoryFragment : BaseFragment(), OnClickItemListener, View.OnClickListener {

    private var _binding: FragmentCategoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so view work must stay inside
     * that window.
     */
    private val binding get() = _binding!!
    private lateinit var sendAdapter: CategoryAdapter
    private lateinit var sendDataMap: HashMap<String, CategoryData>
    private lateinit var viewModel: SendViewModel
    /**
     * Assigned in setCategoryUI before it is observed; which source it holds depends on status.
     */
    lateinit var data: MutableLiveData<HashMap<String, CategoryData>>
    private var txtSelectAll: TextView? = null
    private var txtItemSelected: TextView? = null
    private var rl_selection_layout: RelativeLayout? = null
    private var rlDataSelected: RelativeLayout? = null
    private var rlFolderSelected: RelativeLayout? = null
    private var rlEstimateTime: RelativeLayout? = null
    private var rlTotalSize: RelativeLayout? = null
    private var txtTotalDataSelected: TextView? = null
    private var txtEstimatedTime: TextView? = null
    private var txtTransferEstimateTime: TextView? = null
    private var progress: ProgressBar? = null
    private var toolbar: Toolbar? = null
    private var btnNext: TextView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, and while set it keeps the list view (and so the whole
        // hierarchy) registered as its observer.
        binding.rvCategory.adapter = null
        // After this the binding getter throws, so nothing may touch binding once the view is
        // destroyed.
        _binding = null
        rl_selection_layout = null
        txtSelectAll = null
        progress = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before the other steps because each of them branches on status.
        getStatus()
        setToolBar()
        setCategoryUI()
        setEstimateTime()
    }

    @SuppressLint("SetTextI18n")
    private fun setToolBar() {
        // These views belong to the host activity rather than this fragment, so its layout must
        // provide the ids; btnLayout is used without a null check.
        val btnLayout = requireActivity().findViewById<RelativeLayout>(R.id.rl_share)
        btnLayout.visibility = View.VISIBLE
        btnNext = requireActivity().findViewById(R.id.txt_share)
        btnNext?.text = resources.getString(com.evdadex.R.string.send_files)
        toolbar = requireActivity().findViewById(R.id.toolbar)

        val txtToolbarTitle:TextView? = toolbar?.findViewById(R.id.txt_title)
        rl_selection_layout = binding.rlSelectionLayout
        rlDataSelected = toolbar?.findViewById(R.id.rl_data_selected)
        rlFolderSelected = toolbar?.findViewById(R.id.rl_folder_selected)
        rlEstimateTime = toolbar?.findViewById(R.id.rl_estimate_time)
        rlTotalSize = toolbar?.findViewById(R.id.rl_total_size)
        txtTotalDataSelected = toolbar?.findViewById(R.id.txt_total_data_selected)
        txtEstimatedTime = toolbar?.findViewById(R.id.txt_estimate_time)
        txtTransferEstimateTime = toolbar?.findViewById(R.id.txt_transfer_data_required)
        txtItemSelected = requireActivity().findViewById(R.id.cat_selection)

        // For any status other than 0, 1 or 2, the toolbar visibility is left as it was.
        when (status) {
            0 -> {
                txtToolbarTitle?.text = resources.getString(com.evdadex.R.string.send_data)
                rlDataSelected?.visibility = View.VISIBLE
                rlFolderSelected?.visibility = View.GONE
                rlEstimateTime?.visibility = View.VISIBLE
                rlTotalSize?.visibility = View.GONE
                txtItemSelected?.visibility = View.VISIBLE
            }
            1 -> {
                txtToolbarTitle?.text = resources.getString(com.evdadex.R.string.sending_data)
                txtItemSelected?.visibility=View.GONE
                rl_selection_layout?.visibility = View.GONE
            }
            2 -> {
                txtToolbarTitle?.text = resources.getString(com.evdadex.R.string.receiving_data)
                txtItemSelected?.visibility=View.GONE
                rl_selection_layout?.visibility = View.GONE
            }
        }
        // Insertion order keeps category positions stable for the adapter
        sendDataMap = LinkedHashMap()
        // Scoped to the activity, so other fragments in the same activity get this same view model
        // instance.
        viewModel = ViewModelProvider(requireActivity())[SendViewModel::class.java]
        viewModel.attach(requireActivity())
        // view is non-null here because this runs from onViewCreated.
        txtSelectAll = view?.findViewById(R.id.tv_cat_select_all)
        txtSelectAll?.setOnClickListener(this)
        progress = view?.findViewById(R.id.progressbar)
    }


    @SuppressLint("SetTextI18n")
    private fun setCategoryUI() {
        // States 1 and 2 read the transfer list, and state 0 reads the device data; the device
        // data is asserted non-null.
        if(status==2 || status==1){
            viewModel .getTransferList(requireContext())?.let {
                data = it
            }
        }else
        data = viewModel.getDeviceData()!!

        // The adapter receives the same map instance that the observers below change in place, so
        // those changes need only notify calls.
        sendAdapter = CategoryAdapter(requireContext(),sendDataMap,this)
        binding.rvCategory.layoutManager = LinearLayoutManager(getContext())
        binding.rvCategory.setHasFixedSize(true)
        binding.rvCategory.adapter = sendAdapter

        data.observe(viewLifecycleOwner) {
            // Each emission replaces the whole contents; the rows follow the iteration order of
            // the incoming map.
            sendDataMap.clear()
            sendDataMap.putAll(it)
            sendAdapter.updateKeys(sendDataMap)
            sendAdapter.notifyDataSetChanged()
            txtItemSelected?.text = activity?.resources?.getString(com.evdadex.R.string.total_folder)+" ${viewModel.getCategoryCount()}"
        }
        // Registered after the full-list observer, so single-category updates patch rows in an
        // already filled map.
        if(status==1 || status==2)
            updateCategoryUI()

        val value: MutableLiveData<String>? =viewModel.totalSize
        value?.observe(viewLifecycleOwner) {
            // A value whose text contains "null" is skipped, and the previous total stays on
            // screen.
            if (!it.contains("null"))
                txtTotalDataSelected?.text = it
        }

    }

    private fun setEstimateTime() {
        // The estimate is shown only in state 0.
        if(status==0){
            viewModel.getEstimateTime().observe(viewLifecycleOwner,Observer{
                txtEstimatedTime?.text = it
                txtTransferEstimateTime?.text = "$it time required"
            })
        }
    }

    private fun updateCategoryUI() {

            viewModel.updateCategoryData(requireContext(),requireActivity()).observe(viewLifecycleOwner){
                // Replacing an existing key keeps its position in the LinkedHashMap, so the row
                // index stays stable; categoryName must be non-null.
                sendDataMap[it.categoryName!!] = it
                // The index is found by copying the keys into a list, e.g. keys [Apps, Images,
                // Videos] and an update for Images give position 1 and notifyItemChanged(1).
                val updatedKey = ArrayList<String>(sendDataMap.keys)
                sendAdapter.notifyItemChanged(updatedKey.indexOf(it.categoryName!!))
            }

    }

    override fun onFoldersItemClick(pos: Int, folderName: String, foldersData: FoldersData) {

    }

    override fun onCategoryItemClick(key: String, categoryType: String) {
        logGAEvents(this,"Send_Files_Category_Open")
        // The full-screen ad is shown only in state 0, before navigating.
        if (status == 0) {
            AHandler.getInstance().showFullAds(activity as Activity?, false)
        }
        // Routing uses the category type string; any type not listed here does nothing.
        when (categoryType) {
            "Apps" -> {
                replaceFragment(
                    AppsFragment.newInstance(
                        key,
                        0,
                        categoryType,
                        ""
                    )
                )
            }

            "Images", "Videos", "Documents" ,"Audio","Hidden","External" ,"Others" ->
                replaceFragment(
                    FolderFragment.newInstance(
                        key,
                        categoryType
                    )
                )

        }
    }


    override fun onItemClick(mediaType: String, filePath: String, filePos: Int) {

    }

    override fun onChangeCategorySelection(
        key: String,
        folderPos: Int,
        filePos: Int,
        isSelection: Boolean,
    ) {
        // The view model is flagged before DataHelper updates the list; folderPos and filePos are
        // not used here.
        viewModel.setSelection(true)

        DataHelper.updateCategoryList(key,isSelection,requireContext())

    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.tv_cat_select_all) {

                // The toggle state lives in the label text: if it reads select_all, everything is
                // selected and the label switches to deselect_all, otherwise everything is cleared
                // and the label switches back.
                if (txtSelectAll?.text.toString() == (getString(com.evdadex.R.string.select_all))) {
                    txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.deselect_all)
                    DataHelper.selectUnselectAllCategoryList(true,this)
                } else {
                    DataHelper.selectUnselectAllCategoryList(false,this)
                    txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.select_all)

                }
        }
    }

}
