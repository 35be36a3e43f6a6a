/*
 * Lists the device's audio files for single-file sharing, with a count of selected items and a
 * select-all toggle. onCreateView inflates the binding, and onViewCreated runs init, which builds
 * the AudioModel, the shared audioList and the adapter over that list. Each onResume reads the
 * storage permission flag. With permission, it registers observers that refill audioList, update
 * the counter and react to clear requests; without it, it shows a permission prompt. Row checks
 * and select-all taps go to the model, and the model's LiveData brings the results back to the
 * views.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.transferdatamodel.models.FileData
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.AudioAdapter
import com.ralrovo.phoneswitch.singlesharing.viewmodel.AudioModel
import com.ralrovo.phoneswitch.ui.activities.TransferHistoryActivity
import com.ralrovo.phoneswitch.ui.fragments.BaseFragment
import com.ralrovo.phoneswitch.ui.interfaces.OnSingleItemListener
import com.ralrovo.phoneswitch.util.SingleFileDataHelper
import com.ralrovo.phoneswitch.util.SpacesItemDecoration
import com.galrifen.poleshare.databinding.FragmentAudioBinding

class AudioFragment : BaseFragment(), OnSingleItemListener, View.OnClickListener {

    private var _binding: FragmentAudioBinding? = null
    /**
     * Throws NullPointerException while _binding is null, so it is usable only after onCreateView
     * has set _binding.
     */
    private val binding get() = _binding!!
    private var audioModel: AudioModel? = null
    private var audioAdapter: AudioAdapter? = null
    private var recyclerview: RecyclerView? = null
    /**
     * The adapter holds this same list object, so the data observer clears and refills it in place
     * instead of replacing it.
     */
    private var audioList: ArrayList<FileData>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // The model is scoped to this fragment, and attach passes it the host activity.
        audioModel = ViewModelProvider(this).get(AudioModel::class.java)
        audioModel?.attach(requireActivity())
        // view is already set here because init runs from onViewCreated.
        recyclerview = view?.findViewById(com.galrifen.poleshare.R.id.rv_audio)
        // Must exist before initializeRecyclerView, or the adapter would get its own list that the
        // observer never fills.
        audioList = ArrayList()
        initializeRecyclerView()
        binding.noDataFound.allowDocPermission.setOnClickListener(this)
        binding.txtSelectAll.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The flag is read on every resume, so coming back after granting permission switches this
        // page from the prompt to the list.
        if (SingleFileDataHelper.isStoragePermission) {
            observerAudioData()
            binding.txtSelectedItem.visibility = View.VISIBLE
            // The counter restarts at 0 on each resume and is then updated by
            // observerSelectedItem.
            binding.txtSelectedItem?.text =
                resources.getString(com.evdadex.R.string.selected_item, 0)
            observerSelectedItem()
            observeClearSelection()

            // In this branch the no-data layout is set up as an empty-list message, and
            // observerAudioData decides whether it is shown.
            binding.noDataFound?.ivPermissionTop?.background =
                ContextCompat.getDrawable(requireContext(), com.galrifen.poleshare.R.drawable.ic_no_data)
            binding.noDataFound?.ivPermissionTop?.visibility = View.VISIBLE
            binding.noDataFound?.tvPermissionSubText?.visibility = View.GONE
            binding.noDataFound?.tvPermissionHeader?.visibility = View.VISIBLE
            binding.noDataFound?.tvPermissionHeader?.text =
                requireActivity().resources.getString(com.evdadex.R.string.no_data_found)
            binding.noDataFound?.allowDocPermission?.visibility = View.GONE
        } else {
            // Without permission the list controls are hidden, and the allow button sends its tap
            // to onClick.
            binding.txtSelectedItem.visibility = View.GONE
            binding.progress?.visibility = View.GONE
            binding.noDataFound?.nodataMainContainer?.visibility = View.VISIBLE

            binding.noDataFound?.ivPermissionTop?.background =
                ContextCompat.getDrawable(requireContext(), com.galrifen.poleshare.R.drawable.ic_permission_top)
            binding.noDataFound?.ivPermissionTop?.visibility = View.VISIBLE
            binding.noDataFound?.tvPermissionSubText?.visibility = View.VISIBLE
            binding.noDataFound?.tvPermissionHeader?.visibility = View.VISIBLE
            binding.noDataFound?.allowDocPermission?.visibility = View.VISIBLE
            binding.noDataFound?.tvPermissionHeader?.text =
                requireActivity().resources.getString(com.evdadex.R.string.storage_permission)
            binding.noDataFound?.tvPermissionSubText?.text =
                requireActivity().resources.getString(com.evdadex.R.string.storage_desc_single_FIle)
        }
    }

    private fun observeClearSelection() {

        // Only a true value acts. It zeroes the counter, unchecks the box and asks the model to
        // reload the audio list.
        // The other pages and the activity observe this same LiveData, so only this view's
        // observer is removed.
        audioModel?.getClearSingleFileSelection()?.removeObservers(viewLifecycleOwner)
        audioModel?.getClearSingleFileSelection()?.observe(viewLifecycleOwner, Observer {
            if (it) {
                binding.txtSelectedItem?.text =
                    requireActivity().getString(com.evdadex.R.string.selected_item, 0)
                binding.cbSelection?.setChecked(false)
                audioModel?.getAudioFileList()
            }
        })

    }

    private fun observerSelectedItem() {
        // The observer is owned by the activity, so existing activity-owned observers are removed
        // first; otherwise each resume would add another one.
        audioModel?.selectedItemLiveData?.removeObservers(requireActivity())
        audioModel?.selectedItemLiveData?.observe(requireActivity(), Observer {
            binding.txtSelectedItem?.text =
                requireActivity().getString(com.evdadex.R.string.selected_item, it)
            // Compares the Long count with the list size: with 5 files, a count of 5 shows
            // unselect_all and a count of 4 shows select_all.
            if (it == audioList?.size?.toLong()) {
                binding.txtSelectAll?.text = getString(com.evdadex.R.string.unselect_all)
            } else {
                binding.txtSelectAll?.text = getString(com.evdadex.R.string.select_all)
            }
        })
    }

    private fun observerAudioData() {
        // The progress bar stays visible until the first list arrives from the model.
        binding.progress?.visibility = View.VISIBLE

        audioModel?.audioListLiveData?.removeObservers(requireActivity())
        audioModel?.audioListLiveData?.observe(
            requireActivity()
        ) {
            audioList?.clear()
            audioList?.addAll(it)
            binding.progress?.visibility = View.GONE
            // An empty list hides rlAudio and shows the no-data layout; any other size does the
            // reverse.
            if (audioList?.size == 0) {
                binding.noDataFound.nodataMainContainer?.visibility = View.VISIBLE
                binding.rlAudio?.visibility = View.GONE
            } else {
                binding.noDataFound.nodataMainContainer?.visibility = View.GONE
                binding.rlAudio?.visibility = View.VISIBLE
            }
            audioAdapter?.notifyDataSetChanged()
        }
    }

    private fun initializeRecyclerView() {
        audioAdapter =
            AudioAdapter(requireContext(), audioList ?: ArrayList(), this)
        recyclerview?.layoutManager = LinearLayoutManager(requireContext())
        recyclerview?.adapter = audioAdapter
        // Converts 90 dp to pixels using the screen density, so a density of 2.0 gives 180 px
        // before it is passed to SpacesItemDecoration.
        val spacingInPixel =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, resources.displayMetrics)
                .toInt()
        recyclerview?.addItemDecoration(SpacesItemDecoration(spacingInPixel))
    }

    override fun onFolderSelectionByName(isChecked: Boolean, categoryType: String, folderName: String) {

    }

    override fun onFolderSelectionByDate(isChecked: Boolean, categoryType: String, folderName: String) {

    }

    override fun onFileSelection(isChecked: Boolean, categoryType: String, fileData: FileData) {
       // The new count reaches the counter through selectedItemLiveData, not from this call.
       audioModel?.selectSingleFile(isChecked, categoryType, fileData)
    }

    override fun openDetail(folderPath: String, folderName: String, categoryName: String) {

    }

    override fun onClick(v: View?) {
         // The cast assumes the host activity is TransferHistoryActivity.
         if(v?.id == com.galrifen.poleshare.R.id.allow_doc_permission){
              (activity as TransferHistoryActivity).requestPermission()
        }else
             if(v?.id == com.galrifen.poleshare.R.id.txt_select_all){
                 // The label's current text decides the action: while it reads select_all, a tap
                 // selects all files and sets the label to unselect_all, and otherwise it
                 // deselects all and sets it back.
                 if(binding.txtSelectAll.text == getString(com.evdadex.R.string.select_all)){
                     audioModel?.selectAllFileList(true)
                     binding.txtSelectAll.text = getString(com.evdadex.R.string.unselect_all)
                 }else{
                     audioModel?.selectAllFileList(false)
                     binding.txtSelectAll.text = getString(com.evdadex.R.string.select_all)
                 }
             }
    }
}
