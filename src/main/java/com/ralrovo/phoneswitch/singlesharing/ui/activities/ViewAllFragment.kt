/*
 * Shows the files of one folder of a category in a four-column grid and lets the user tick single
 * files, select or deselect the whole folder, or switch to another folder from a bottom sheet.
 * Folder path, name and category come from the arguments, and init asks ViewAllModel to load that
 * folder. The fragment watches DataHelper.mutableSendDataMap, and on each change it re-observes
 * the model's folderListLiveData. Each emission refills fileList, refreshes the total count and
 * sets the select-all label. Single ticks go through the model, whole-folder ticks go to
 * SingleFileDataHelper, and the back button reports whether any file was toggled.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.transferdatamodel.models.FileData
import com.example.transferdatamodel.models.GalleryViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.ImagesAdapterChangeFolder
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.VideosAdapterChangeFolder
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.ViewAllAdapter
import com.ralrovo.phoneswitch.singlesharing.viewmodel.ImagesModel
import com.ralrovo.phoneswitch.singlesharing.viewmodel.VideosModel
import com.ralrovo.phoneswitch.singlesharing.viewmodel.ViewAllModel
import com.ralrovo.phoneswitch.ui.fragments.BaseFragment
import com.ralrovo.phoneswitch.ui.interfaces.OnSingleItemListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.SingleFileDataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityViewAllBinding
import engine.app.adshandler.AHandler

class ViewAllFragment : BaseFragment(),
    OnSingleItemListener,
    View.OnClickListener {

    private var _binding: ActivityViewAllBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private var viewAllModel: ViewAllModel? = null
    var fileList: ArrayList<FileData>? = null
    private var recyclerview: RecyclerView? = null

    var viewAllAdapter: ViewAllAdapter? = null
    var folderName: String? = null
    private var folderPath: String? = null
    private var categoryName: String? = null
    var txtSelectAll: TextView? = null
    private var dialog: BottomSheetDialog? = null
    /**
     * Set by onFileSelection and read by setSelectionChange when the user leaves via the back
     * button.
     */
    private var isSelectionChange: Boolean = false

    companion object {
        /**
         * The three bundle keys must match the ones init reads back.
         */
        @JvmStatic
        fun newInstance(folderPath: String, folderName: String, categoryName: String): ViewAllFragment {
            return ViewAllFragment().apply {
                arguments = Bundle().apply {
                    putString("folder_path", folderPath)
                    putString("folder_name", folderName)
                    putString("category_name", categoryName)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityViewAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Order matters here: the model is attached before the load request, fileList is created
     * before the adapter so the adapter gets it rather than the empty fallback list, and the
     * arguments are read before initializeRecyclerView passes categoryName along.
     */
    private fun init() {
        viewAllModel = ViewModelProvider(this).get(ViewAllModel::class.java)
        viewAllModel?.attach(this)
        recyclerview = view?.findViewById(R.id.rv_images)
        fileList = arrayListOf()
        folderPath = arguments?.getString("folder_path")
        folderName = arguments?.getString("folder_name")
        categoryName = arguments?.getString("category_name")
        setToolbarTitle(folderName)
        initializeRecyclerView()
        observerImagesData()
        // The count shows zero until the first folder list arrives from the observer.
        binding.txtSelectedItem.text = resources.getString(com.evdadex.R.string.total, 0)

        AHandler.getInstance().showFullAds(requireActivity(), false)

        binding.imgBack.setOnClickListener(this)
        binding.txtAlbumName?.setOnClickListener(this)
        binding.imgUpDown?.setOnClickListener(this)
    }

    private fun setToolbarTitle(folderName: String?) {
        binding.txtAlbumName?.text = folderName
    }

    /**
     * Called from init and again from openDetail, so each call requests a fresh load for the
     * current folderPath and categoryName.
     */
    private fun observerImagesData() {
        txtSelectAll = view?.findViewById(R.id.txt_select_all)
        txtSelectAll?.setOnClickListener(this)
        binding.progress.visibility = View.VISIBLE
        // The load is only requested when both path and category are non-null; otherwise the
        // progress bar stays visible.
        folderPath?.let {
            categoryName?.let { categoryName ->
                viewAllModel?.viewAllFiles(it, categoryName)
            }
        }

        // Each change of the send map (re)subscribes to the folder's file list; a folder picked in
        // the sheet replaces the earlier observers instead of adding to them.
        DataHelper.mutableSendDataMap.removeObservers(viewLifecycleOwner)
        DataHelper.mutableSendDataMap.observe(viewLifecycleOwner) {
            viewAllModel?.folderListLiveData?.removeObservers(viewLifecycleOwner)
            // The list is replaced wholesale on every emission, so earlier contents never mix with
            // the new folder's files.
            viewAllModel?.folderListLiveData?.observe(viewLifecycleOwner) {
                binding.progress.visibility = View.GONE
                fileList?.clear()
                it.fileDataList?.let { it1 ->
                    fileList?.addAll(it1)
                }
                binding.txtSelectedItem.text = resources.getString(com.evdadex.R.string.total, fileList?.size)
                viewAllAdapter?.notifyDataSetChanged()

                // The label turns into deselect-all only when the folder is non-empty and the
                // selected count equals the list size. For example, 12 files with 12 selected
                // gives deselect-all, and 0 files always gives select-all.
                if (fileList?.size!! > 0 && it.singleSelectedItems.toInt() == fileList?.size) {
                    txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.deselect_all)
                } else {
                    txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.select_all)
                }
            }
        }
    }

    private fun observerSelectedItem() {
    }

    private fun initializeRecyclerView() {
        // categoryName.toString() turns a null category into the text "null" instead of failing.
        viewAllAdapter = ViewAllAdapter(
            requireContext(), fileList ?: arrayListOf(), this, categoryName.toString())
        // Grid with four cells per row.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        recyclerview?.layoutManager = layoutManager
        recyclerview?.adapter = viewAllAdapter
    }
    /**
     * Remembers that a single file changed so that setSelectionChange can report it on back.
     */
    override fun onFileSelection(isChecked: Boolean, categoryType: String, fileData: FileData) {
        isSelectionChange = true
        viewAllModel?.selectSingleFile(isChecked, categoryType, fileData)
    }

    /**
     * Invoked by the folder-sheet adapters, which get this fragment as their listener. It closes
     * the sheet, swaps in the new folder and reloads through observerImagesData.
     */
    override fun openDetail(folderPath: String, folderName: String, categoryName: String) {
        dialog?.dismiss()
        this.folderPath = folderPath
        this.folderName = folderName
        this.categoryName = categoryName
        setToolbarTitle(folderName)
        observerImagesData()
    }

    override fun onClick(v: View?) {
        when {
            v?.id == R.id.img_back -> {
                setSelectionChange()
                requireActivity().onBackPressed()
            }

            // Both the album title and the arrow icon open the same picker.
            v?.id == R.id.img_up_down || v?.id == R.id.txt_album_name -> {
                // Show the folder picker
                categoryName?.let {
                    showFolderDialog(it)
                }
            }

            v?.id == R.id.txt_select_all -> {
                // The current label text decides which branch runs, so the label itself holds the
                // select-all state.
                if (txtSelectAll?.text.toString() == getString(com.evdadex.R.string.select_all)) {
                    txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.deselect_all)
                    val categoryString = categoryName
                    val folderPathString = viewAllModel?.folderListLiveData?.value?.folderPath
                    println("ViewAllFragment selectallclick  $categoryString  $folderPathString")
                    // Selecting needs both the model's folder name and a category. Deselecting
                    // only needs the folder name and falls back to the category "Images".
                    if (viewAllModel?.getFolderName() != null && categoryName != null) {
                        SingleFileDataHelper.selectSingleFolder(true, categoryName!!, viewAllModel?.getFolderName()!!)
                    }
                } else {
                    if (viewAllModel?.getFolderName() != null) {
                        SingleFileDataHelper.selectSingleFolder(false, categoryName ?: "Images", viewAllModel?.getFolderName()!!)
                    }
                    txtSelectAll?.text = activity?.resources?.getString(com.evdadex.R.string.select_all)
                }
            }
        }
    }
    /**
     * Publishes true only after at least one single-file toggle.
     */
    fun setSelectionChange() {
        if (isSelectionChange) {
            SingleFileDataHelper.viewAllSelectionChanges?.value = true
        }

    }

    private fun observerCancelSingleAllFile() {
    }

    override fun onFolderSelectionByName(isChecked: Boolean, categoryType: String, folderName: String) {
    }

    override fun onFolderSelectionByDate(isChecked: Boolean, categoryType: String, folderName: String) {
    }

    /**
     * Builds a new sheet on every call. A category of exactly "Images" lists image folders; any
     * other value lists video folders.
     */
    private fun showFolderDialog(category : String) {
        dialog = BottomSheetDialog(requireContext(), com.evdadex.R.style.BottomSheetDialogNew)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.layout_album_bottom_sheet)
        dialog?.setCancelable(true)
        dialog?.show()

        val icCross = dialog?.findViewById<ImageView>(com.evdadex.R.id.ic_cross)

        // LinkedHashMap keeps folders in the order the model's map supplies them.
        val mapImages: HashMap<String, GalleryViewModel> = LinkedHashMap()

        val rvImages  = dialog?.findViewById<RecyclerView>(R.id.rv_images)
        val layoutManager = LinearLayoutManager(requireContext())
        rvImages?.layoutManager = layoutManager

        if(category == "Images") {
            var imagesModel: ImagesModel = ViewModelProvider(this).get(ImagesModel::class.java)
           imagesModel.attach(requireActivity())
            val owner = viewLifecycleOwner
            // Removing the observer on dismiss stops later map updates from rebuilding the adapter
            // of a closed sheet.
            dialog?.setOnDismissListener { imagesModel.imagesMap?.removeObservers(owner) }
            imagesModel?.imagesMap?.observe(owner, Observer {
                mapImages.clear()
                rvImages?.visibility = View.VISIBLE
                mapImages.putAll(it)
                // The adapter is rebuilt with the current folder name on each map emission; no
                // adapter is set while folderName is null.
                folderName?.let { folderNamePath ->
                    val imagesAdapter = ImagesAdapterChangeFolder(
                        requireContext(), folderNamePath, mapImages, this,true)
                    rvImages?.adapter = imagesAdapter
                }
            })
        }
        else{
            var videoModel: VideosModel = ViewModelProvider(this).get(VideosModel::class.java)
            videoModel?.attach(requireActivity())
            val owner = viewLifecycleOwner
            // Same cleanup as the images branch, here for the video map.
            dialog?.setOnDismissListener { videoModel.videoMap?.removeObservers(owner) }
            videoModel?.videoMap?.observe(owner, Observer {
                mapImages.clear()
                rvImages?.visibility = View.VISIBLE
                mapImages.putAll(it)
                folderName?.let { folderNamePath ->
                    val imagesAdapter = VideosAdapterChangeFolder(
                        requireContext(), folderNamePath, mapImages, this,true)
                    rvImages?.adapter = imagesAdapter
                }
            })
        }



        // Dismissing through the cross also fires the dismiss listener, which removes the map
        // observer.
        icCross?.setOnClickListener { dialog?.dismiss() }

    }
}
