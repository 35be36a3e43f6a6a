/*
 * Shows the device's videos grouped by folder in a two-column grid and lets the user select single
 * files, whole folders or everything, passing each choice to a VideosModel. On view creation it
 * gets the model, attaches the activity and builds the adapter over a map that is filled in place.
 * Each onResume either registers LiveData observers or, without storage permission, shows a
 * permission prompt. The observers refill the map and adapter from model updates, keep the
 * selected-count text and select-all checkbox in step, and reload folders when the model signals a
 * cleared selection.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.transferdatamodel.models.FileData
import com.example.transferdatamodel.models.FoldersData
import com.example.transferdatamodel.models.GalleryViewModel
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.VideosAdapter
import com.ralrovo.phoneswitch.singlesharing.viewmodel.VideosModel
import com.ralrovo.phoneswitch.ui.activities.TransferHistoryActivity
import com.ralrovo.phoneswitch.ui.interfaces.OnSingleItemListener
import com.ralrovo.phoneswitch.util.FetchData
import com.ralrovo.phoneswitch.util.SingleFileDataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.FragmentVideosBinding

class VideosFragment : Fragment(), View.OnClickListener, OnSingleItemListener {
    private var _binding: FragmentVideosBinding? = null
    /**
     * Non-null accessor for the view binding; it throws if read before onCreateView has set
     * _binding.
     */
    private val binding get() = _binding!!
    private var recyclerview: RecyclerView? = null

    /**
     * Filled in place by the video observer and handed to VideosAdapter; init must create it
     * before initializeRecyclerView, whose !! would otherwise throw.
     */
    private var videosMap: HashMap<String, GalleryViewModel>? = null
    private var sectionMap: HashMap<String, FoldersData>? = null
    private var videosAdapter: VideosAdapter? = null
    private var videoModel: VideosModel? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // ViewModelProvider(this) scopes the model to this fragment, so the same instance is
        // returned across configuration changes.
        videoModel = ViewModelProvider(this)[VideosModel::class.java]
        videoModel?.attach(requireActivity())
        recyclerview = view?.findViewById(R.id.rv_images)
        // Both maps must exist before initializeRecyclerView runs below.
        videosMap = LinkedHashMap()
        sectionMap = LinkedHashMap()
        initializeRecyclerView()
        binding.noDataFound.allowDocPermission.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        val fragmentBinding = binding

        // Checked on every resume, so granting permission in the activity and returning switches
        // the screen from the prompt to the list.
        if (SingleFileDataHelper.isStoragePermission) {
            // Each observer method removes its earlier observers before observing again, so
            // repeated resumes do not stack duplicate callbacks.
            observerVideoData()
            fragmentBinding.txtSelectedItem.text =
                resources.getString(com.evdadex.R.string.selected_item, 0)
            observerSelectedItem()
            observerCancelSingleAllFile()
            // The listener runs after the checkbox has toggled, so isChecked is the new state the
            // user asked for.
            fragmentBinding.cbSelection.setOnClickListener {
                videoModel?.selectAllFileList(fragmentBinding.cbSelection.isChecked)
            }
            fragmentBinding.rlSelectionLayout.visibility = View.VISIBLE
            binding.noDataFound.ivPermissionTop.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_data)
            binding.noDataFound.ivPermissionTop.visibility = View.VISIBLE
            binding.noDataFound.tvPermissionSubText.visibility = View.GONE
            binding.noDataFound.tvPermissionHeader.visibility = View.VISIBLE
            binding.noDataFound.tvPermissionHeader.text =
                requireActivity().resources.getString(com.evdadex.R.string.no_data_found)
            binding.noDataFound.allowDocPermission.visibility = View.GONE

        } else {
            fragmentBinding.rlSelectionLayout.visibility = View.GONE
            fragmentBinding.progress.visibility = View.GONE
            binding.noDataFound.nodataMainContainer.visibility = View.VISIBLE
            binding.noDataFound.ivPermissionTop.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_permission_top)
            binding.noDataFound.ivPermissionTop.visibility = View.VISIBLE
            binding.noDataFound.tvPermissionSubText.visibility = View.VISIBLE
            binding.noDataFound.tvPermissionHeader.visibility = View.VISIBLE
            binding.noDataFound.allowDocPermission.visibility = View.VISIBLE
            binding.noDataFound.tvPermissionHeader.text =
                requireActivity().resources.getString(com.evdadex.R.string.storage_permission)
            binding.noDataFound.tvPermissionSubText.text =
                requireActivity().resources.getString(com.evdadex.R.string.storage_desc_single_FIle)
        }

    }

    private fun observerCancelSingleAllFile() {
        // LiveData hands its current value to a newly added observer, so a true value still held
        // here triggers another reload on each resume.
        videoModel?.getClearSingleFileSelection()?.removeObservers(viewLifecycleOwner)
        videoModel?.getClearSingleFileSelection()?.observe(viewLifecycleOwner, Observer {
            // Resets the count to zero and shows progress; the reloaded map arrives through the
            // videoMap observer, which hides the progress again.
            if (it) {
                binding.txtSelectedItem.text = resources.getString(com.evdadex.R.string.selected_item, 0)
                binding.progress.visibility = View.VISIBLE
                videoModel?.getVideoFolderMap()
            }
        })
    }

    private fun observerVideoData() {
        videoModel?.videoMap?.removeObservers(viewLifecycleOwner)
        videoModel?.videoMap?.observe(viewLifecycleOwner, Observer { galleryModelMap ->
            sectionMap?.clear()
            videosMap?.clear()
            videosAdapter?.notifyDataSetChanged()
            // While loading is still running, an empty map is not treated as "no videos":
            // fetchSendMap is called and progress stays visible. Only an empty map after loading
            // has finished shows the empty state.
            if (FetchData.isLoadingVideoStart && (galleryModelMap.size == 0)) {
                videoModel?.fetchSendMap()
            } else {
                binding.progress.visibility = View.GONE
                if (galleryModelMap.size == 0) {
                    binding.noDataFound.nodataMainContainer.visibility = View.VISIBLE
                    binding.rvImages.visibility = View.GONE
                } else {
                    binding.noDataFound.nodataMainContainer.visibility = View.GONE
                    binding.rvImages.visibility = View.VISIBLE
                    videosMap?.putAll(galleryModelMap)
                    videosAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    private fun observerSelectedItem() {
        videoModel?.selectedItemLiveData?.removeObservers(viewLifecycleOwner)
        videoModel?.selectedItemLiveData?.observe(viewLifecycleOwner, Observer { selectedItem ->
            binding.txtSelectedItem.text =
                resources.getString(com.evdadex.R.string.selected_item, selectedItem)
            // The checkbox is checked only when the total is known and equals the selection. For
            // example, total 12 and selected 12 gives checked with "deselect all", while selected
            // 11 gives unchecked with "select all".
            val totalFileCount = videoModel?.totalFileCountLiveData?.value
            binding.cbSelection.isChecked = totalFileCount != null && totalFileCount == selectedItem.toInt()
            if(binding.cbSelection.isChecked){
                binding.txtSelectAll.text = context?.getString(com.evdadex.R.string.deselect_all)
            }else{
                binding.txtSelectAll.text = context?.getString(com.evdadex.R.string.select_all)
            }
        })
    }

    private fun initializeRecyclerView() {
        val context = requireContext()
        videosAdapter = VideosAdapter(context, videosMap!!, this, false)
        // Two columns per row.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 2)
        recyclerview?.layoutManager = layoutManager
        recyclerview?.adapter = videosAdapter
        // Loads the remaining videos once the list has been scrolled to its end
        recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false once the list cannot move further down.
                if (!recyclerView.canScrollVertically(1)) {
                    // Returning while loading keeps this listener attached, so a later scroll to
                    // the end can try again.
                    if (FetchData.isLoadingVideoStart)
                        return
                    videoModel?.fetchSendMap()
                    // The listener removes itself after the first call, so fetchSendMap runs from
                    // scrolling at most once per view creation.
                    recyclerview?.removeOnScrollListener(this)
                }
            }

        })
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // The permission button is the only view handled here; the cast requires the host
            // activity to be TransferHistoryActivity.
            if(v.id == R.id.allow_doc_permission){
                (activity as TransferHistoryActivity).requestPermission()
            }
        }
    }

    /**
     * Selection changes are forwarded to the model, which in turn drives selectedItemLiveData and
     * so the count text above.
     */
    override fun onFileSelection(isChecked: Boolean, categoryType: String, fileData: FileData) {
        videoModel?.selectSingleFile(isChecked, categoryType, fileData)
    }

    override fun onFolderSelectionByName(isChecked: Boolean, categoryType: String, folderName: String) {
        videoModel?.selectSingleFolderList(isChecked, categoryType, folderName)
    }

    override fun onFolderSelectionByDate(isChecked: Boolean, categoryType: String, folderName: String) {

    }

    override fun openDetail(folderPath: String, folderName: String, categoryName: String) {
        // Unlike onClick, this checks the host type, so with any other activity the request is
        // simply ignored.
        when(val activity = this.activity){
            is TransferHistoryActivity -> {
                activity.openDetail(folderPath,folderName,categoryName)
            }
        }
    }

    /**
     * Public reload hook; the new folder map reaches the screen only through the videoMap observer
     * registered in onResume.
     */
    fun refreshFragment(){
        videoModel?.getVideoFolderMap()
    }
}
