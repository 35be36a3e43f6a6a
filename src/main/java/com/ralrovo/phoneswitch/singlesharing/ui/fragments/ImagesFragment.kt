/*
 * Shows a two-column grid of image folders for choosing files to send, driven by the LiveData of
 * an ImagesModel view model. The model is created in onViewCreated, but its observers are
 * registered only in onResume and only while SingleFileDataHelper.isStoragePermission is set.
 * Otherwise the no-data panel becomes a permission prompt whose button calls
 * TransferHistoryActivity. The map handed to the adapter is cleared and refilled in place, never
 * reassigned. Selection callbacks from the adapter go straight to the view model, whose count
 * updates then drive the select-all checkbox and label.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.transferdatamodel.models.FileData
import com.example.transferdatamodel.models.GalleryViewModel
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.ImagesAdapter
import com.ralrovo.phoneswitch.singlesharing.viewmodel.ImagesModel
import com.ralrovo.phoneswitch.ui.activities.TransferHistoryActivity
import com.ralrovo.phoneswitch.ui.fragments.BaseFragment
import com.ralrovo.phoneswitch.ui.interfaces.OnSingleItemListener
import com.ralrovo.phoneswitch.util.FetchData
import com.ralrovo.phoneswitch.util.SingleFileDataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.FragmentImagesBinding
import com.evdadex.share.util.DebugLogger

class ImagesFragment : BaseFragment(), View.OnClickListener, OnSingleItemListener {
    private var imagesModel: ImagesModel? = null
    private var sectionMap: HashMap<String, Boolean>? = null
    private var recyclerview: RecyclerView? = null
    /**
     * Created once in init and passed to the adapter, so later updates must refill this same
     * instance instead of assigning a new map.
     */
    private var imagesMap: HashMap<String, GalleryViewModel>? = null
    private var imagesAdapter: ImagesAdapter? = null
    private var rl_selection_layout: RelativeLayout? = null

    private var _binding: FragmentImagesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and the !! would throw.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentImagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Scoped to this fragment, but attach is given the activity as its lifecycle owner.
        imagesModel = ViewModelProvider(this).get(ImagesModel::class.java)
        imagesModel?.attach(requireActivity() as LifecycleOwner)
        // Safe to use view here because init runs from onViewCreated, after onCreateView has
        // returned the root.
        recyclerview = view?.findViewById(R.id.rv_images)
        // Insertion order is kept, so folders appear in the order the model's map is iterated when
        // putAll copies it.
        imagesMap = LinkedHashMap()
        sectionMap = LinkedHashMap()
        // The spinner stays up until the imagesMap observer gets a result, or until onResume finds
        // no storage permission.
        binding.progress.visibility = View.VISIBLE
        initializeRecyclerView()
        binding.noDataFound.allowDocPermission.setOnClickListener(this)
        binding.txtSelectedItem.text = resources.getString(com.evdadex.R.string.selected_item, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Observers are set up on every resume, so permission granted while the screen was away takes
     * effect on return.
     */
    override fun onResume() {
        super.onResume()
        if (SingleFileDataHelper.isStoragePermission) {
            observerImagesData()
            observerSelectedItem()
            observerCancelSingleAllFile()
            // The listener reads isChecked after the click has already toggled it, so the model
            // gets the new state.
            binding.cbSelection.setOnClickListener{
               imagesModel?.selectAllFileList(binding.cbSelection.isChecked)
                if (binding.cbSelection.isChecked) {
                    binding.txtSelectAll.text = context?.getString(com.evdadex.R.string.deselect_all)
                } else {
                    binding.txtSelectAll.text = context?.getString(com.evdadex.R.string.select_all)
                }
            }

            binding.txtSelectedItem.visibility = View.VISIBLE
            binding.rlSelectAll.visibility = View.VISIBLE
            // With permission, the no-data panel is set up as a plain empty-result message; the
            // observer shows it only when the map comes back empty.
            binding.noDataFound.ivPermissionTop.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_no_data
            )
            binding.noDataFound.ivPermissionTop.visibility = View.VISIBLE
            binding.noDataFound.tvPermissionSubText.visibility = View.GONE
            binding.noDataFound.tvPermissionHeader.visibility = View.VISIBLE
            binding.noDataFound.tvPermissionHeader!!
                .text = requireActivity().resources.getString(com.evdadex.R.string.no_data_found)
            binding.noDataFound.allowDocPermission.visibility = View.GONE
        } else {
            // Without permission, the panel turns into a request: header, description and the
            // allow button whose click reaches onClick.
            binding.rlSelectAll.visibility = View.GONE
            binding.progress.visibility = View.GONE
            binding.noDataFound.nodataMainContainer.visibility = View.VISIBLE
            binding.noDataFound.ivPermissionTop.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_permission_top
                )
            binding.noDataFound.ivPermissionTop.visibility = View.VISIBLE
            binding.noDataFound.tvPermissionSubText.visibility = View.VISIBLE
            binding.noDataFound.tvPermissionHeader.visibility = View.VISIBLE
            binding.noDataFound.allowDocPermission.visibility = View.VISIBLE
            binding.noDataFound.tvPermissionHeader?.text =
                requireActivity().resources.getString(com.evdadex.R.string.storage_permission)
            binding.noDataFound.tvPermissionSubText?.text =
                requireActivity().resources.getString(com.evdadex.R.string.storage_desc_single_FIle)
        }
    }

    private fun observerCancelSingleAllFile() {
        // Earlier observers are removed first so that repeated onResume calls never leave more
        // than one observer on the view lifecycle.
        imagesModel?.getClearSingleFileSelection()?.removeObservers(viewLifecycleOwner)
        imagesModel?.getClearSingleFileSelection()?.observe(viewLifecycleOwner) { status ->
            if (status) {
                binding.cbSelection.isChecked = false
                binding.progress.visibility = View.VISIBLE
                imagesModel?.getImagesFolderMap();
            }
        }
    }

    private fun observerImagesData() {
        binding.progress?.visibility = View.VISIBLE
        binding.noDataFound?.nodataMainContainer?.visibility = View.GONE
        imagesModel?.imagesMap?.removeObservers(viewLifecycleOwner)
        imagesModel?.imagesMap?.observe(viewLifecycleOwner) { map ->
            sectionMap?.clear()
            imagesMap?.clear()
            // The grid is emptied and redrawn before branching, so old folders never stay on
            // screen during a reload.
            imagesAdapter?.notifyDataSetChanged()
            // An empty map while a load is still running means more data is coming, so the spinner
            // stays and fetchSendMap is asked again; for example, size 0 with isLoadingImageStart
            // true skips the empty panel.
            if (FetchData.isLoadingImageStart && map.size == 0) {
                imagesModel?.fetchSendMap()
            } else {
                binding.progress.visibility = View.GONE
                if (map.size == 0) {
                    binding.noDataFound.nodataMainContainer.visibility = View.VISIBLE
                    binding.rvImages?.visibility = View.GONE
                } else {
                    binding.noDataFound.nodataMainContainer.visibility = View.GONE
                    binding.rvImages?.visibility = View.VISIBLE
                    imagesMap?.putAll(map)
                    imagesAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun observerSelectedItem() {
        imagesModel?.selectedItemLiveData?.removeObservers(viewLifecycleOwner)
        imagesModel?.selectedItemLiveData?.observe(viewLifecycleOwner) {
            // The total is read from the other LiveData at this moment; it is not observed, so a
            // change to the total alone does not rerun this block.
            val selectedCount = imagesModel?.totalFileCountLiveData?.value
            // This label shows the selection count delivered in it.
            binding.txtSelectedItem.text = resources.getString(com.evdadex.R.string.selected_item, it)
            DebugLogger.d("ImageFragment","Count "+selectedCount+" "+it)
            // Checked only when a total exists and equals the selected count: a total of 12 with
            // 12 selected checks it, 11 selected or a null total clears it.
            binding.cbSelection.isChecked = !(selectedCount==null || !selectedCount.equals(it.toInt()))
            if(binding.cbSelection.isChecked){
                binding.txtSelectAll.text = context?.getString(com.evdadex.R.string.deselect_all)
            } else{
                binding.txtSelectAll.text = context?.getString(com.evdadex.R.string.select_all)
            }
        }
    }

    private fun initializeRecyclerView() {
        imagesAdapter = ImagesAdapter(requireContext(), imagesMap, this, false)
        val layoutManager: RecyclerView.LayoutManager =
            GridLayoutManager(requireContext(),  /*column count*/2)
        recyclerview?.layoutManager = layoutManager
        recyclerview?.adapter = imagesAdapter
        // Once the grid cannot scroll further down and no load is running, more data is fetched.
        // The listener then removes itself, and since it is added only in init, this
        // scroll-triggered fetch runs at most once per view.
        recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!recyclerView.canScrollVertically(1)) {
                    if (!FetchData.isLoadingImageStart) {
                        imagesModel?.fetchSendMap()
                        recyclerview?.removeOnScrollListener(this)
                    }
                }
            }
        })
    }

    /**
     * Only the permission button registers this fragment as its click listener, so other ids are
     * ignored.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.allow_doc_permission) {
            (activity as TransferHistoryActivity?)!!.requestPermission()
        }
    }

    /**
     * Adapter selection callbacks are forwarded unchanged; the model's count updates come back
     * through observerSelectedItem.
     */
    override fun onFileSelection(isChecked: Boolean, categoryType: String, fileData: FileData) {
        imagesModel?.selectSingleFile(isChecked, categoryType, fileData)
    }

    override fun onFolderSelectionByName(isChecked: Boolean, categoryType: String, folderName: String) {
        imagesModel?.selectSingleFolderList(isChecked, categoryType, folderName)
    }

    override fun onFolderSelectionByDate(isChecked: Boolean, categoryType: String, folderName: String) {
        imagesModel?.selectSingleFolderByDate(isChecked, categoryType, folderName)
    }

    /**
     * Ignored when the host is not TransferHistoryActivity.
     */
    override fun openDetail(folderPath: String, folderName: String, categoryName: String) {
        if (activity is TransferHistoryActivity) {
            (activity as TransferHistoryActivity?)!!.openDetail(folderPath, folderName, categoryName)
        }
    }

    /**
     * The new map reaches the screen only through the imagesMap observer, which exists only after
     * onResume has run with storage permission.
     */
    fun refreshFragment() {
        imagesModel?.getImagesFolderMap();
    }
}
