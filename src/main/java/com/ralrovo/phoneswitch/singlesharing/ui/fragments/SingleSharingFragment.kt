/*
 * Shows a list of files in a RecyclerView, fed by LiveData from the SendViewModel shared with the
 * host activity. The fragment keeps one mutable list that the adapter also holds. The sharing-list
 * observer refills that list wholesale, while the update observer swaps in single entries matched
 * by file path. Both observers follow the view lifecycle, and the recycler must exist before
 * either delivers.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.SingleSharingAdapter
import com.ralrovo.phoneswitch.ui.activities.send.SendViewModel
import com.ralrovo.phoneswitch.ui.fragments.BaseFragment
import com.galrifen.poleshare.databinding.FragmentSingleSharingFileBinding
import com.evdadex.share.models.FileData
import com.evdadex.share.util.DebugLogger

class SingleSharingFragment : BaseFragment() {

    private lateinit var viewModel: SendViewModel
    private var singleSharingAdapter: SingleSharingAdapter? = null
    private var fileList: ArrayList<FileData>? = null
    private var _binding: FragmentSingleSharingFileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSingleSharingFileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so this fragment gets the same SendViewModel instance as the
        // activity and its other fragments.
        viewModel = ViewModelProvider(requireActivity()).get(SendViewModel::class.java)
        viewModel.attach(viewLifecycleOwner)
        getStatus()
        // Must run before the observers are attached, because LiveData may deliver at once and the
        // callbacks write into fileList and notify this adapter.
        initializeRecycler()
        observeSharingList()
        if (status == 1 || status == 2){
            updateFileDataUI()
        }
    }

    private fun observeSharingList() {
        DebugLogger.d("SingleSharingFragment", "FileList ${fileList?.size}")
        viewModel.getSingleSharingList(requireContext()).observe(viewLifecycleOwner) { sharedList ->
            fileList?.clear()
            DebugLogger.d("SingleSharingFragment", "FileList ${sharedList?.size}")
            sharedList?.let {
                fileList?.addAll(it)
                singleSharingAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initializeRecycler() {
        // The adapter holds this same ArrayList, so in-place edits appear after a notify;
        // assigning a new list would detach it.
        fileList = arrayListOf()
        binding.rvSingleFile.layoutManager = LinearLayoutManager(requireContext())
        if (fileList != null) {
            singleSharingAdapter = SingleSharingAdapter(requireContext(), fileList!!)
            binding.rvSingleFile.adapter = singleSharingAdapter
        }
    }

    private fun updateFileDataUI() {
        viewModel.updateSingleFileData(requireContext(),requireActivity() as LifecycleOwner).observe(
            viewLifecycleOwner
        ) {
            // Replace the matching entry with the updated file data
            fileList?.forEachIndexed { index, fd ->
                if (it.filePath == fd.filePath) {
                    // Every entry with an equal filePath is replaced, and an update whose path
                    // matches none changes nothing.
                    fileList!!.set(index,it)
                }
            }
            // Several files may finish between two posts, of which only the last is handed
            // here; the entries are the transfer's own, so every row is redrawn.
            singleSharingAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the binding does not keep the destroyed view hierarchy reachable.
        _binding = null
    }

}
