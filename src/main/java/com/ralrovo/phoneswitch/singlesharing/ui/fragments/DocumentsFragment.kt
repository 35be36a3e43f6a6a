/*
 * Lists document files in a RecyclerView and lets the user select them one at a time or all at
 * once, passing every selection change to a DocModel view model. init creates the view model, the
 * shared list and the adapter once the view exists. Each onResume then checks
 * SingleFileDataHelper.isStoragePermission. With permission, it re-attaches LiveData observers for
 * the document list, the selected count and clear-selection events. Without it, the empty-state
 * panel becomes a permission prompt whose button calls the host TransferHistoryActivity. The
 * selected count coming back from the view model decides whether the label reads select all or
 * unselect all.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.transferdatamodel.models.FileData
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.DocAdapter
import com.ralrovo.phoneswitch.singlesharing.viewmodel.DocModel
import com.ralrovo.phoneswitch.ui.activities.TransferHistoryActivity
import com.ralrovo.phoneswitch.ui.interfaces.OnSingleItemListener
import com.ralrovo.phoneswitch.util.SingleFileDataHelper
import com.ralrovo.phoneswitch.util.SpacesItemDecoration
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.FragmentDocBinding
import com.evdadex.R as SharingR

class DocumentsFragment : Fragment(), OnSingleItemListener, View.OnClickListener {
    /**
     * The only list handed to DocAdapter. observerImagesData refills it in place, so the adapter
     * sees new items without being replaced.
     */
    private var docList: ArrayList<FileData>? = null
    private var docModel: DocModel? = null
    private var docAdapter: DocAdapter? = null
    private var recyclerview: RecyclerView? = null
    private var _binding: FragmentDocBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, so it is only usable after
     * onCreateView has run.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDocBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        // ViewModelProvider(this) scopes DocModel to this fragment, so the same instance is kept
        // across configuration changes.
        docModel = ViewModelProvider(this)[DocModel::class.java]
        docModel?.attach(requireActivity())
        recyclerview = view?.findViewById(R.id.rv_doc)
        // Must be created before initializeRecyclerView. Otherwise the adapter would receive the
        // fallback empty ArrayList, and later refills of docList would never reach it.
        docList = ArrayList()
        initializeRecyclerView()
        binding.noDataFound.allowDocPermission.setOnClickListener(this)
        binding.txtSelectAll.setOnClickListener(this)
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        with(binding) {
            if (SingleFileDataHelper.isStoragePermission) {
                observerImagesData()
                // The checkbox passes its new checked state straight to selectAllFileList.
                cbSelection.setOnClickListener {
                    docModel?.selectAllFileList(cbSelection.isChecked)
                }
                txtSelectedItem.text = resources.getString(SharingR.string.selected_item, 0)
                observerSelectedItem()
                observeClearSelection()
                txtSelectedItem.visibility = View.VISIBLE
                // Sets up the empty-state panel as a no-data message. observerImagesData only
                // shows it when the list arrives empty.
                noDataFound.ivPermissionTop.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_no_data)
                noDataFound.ivPermissionTop.visibility = View.VISIBLE
                noDataFound.tvPermissionSubText.visibility = View.GONE
                noDataFound.tvPermissionHeader.visibility = View.VISIBLE
                noDataFound.tvPermissionHeader.text =
                    requireActivity().resources.getString(SharingR.string.no_data_found)
                noDataFound.allowDocPermission.visibility = View.GONE

            } else {
                // Without storage permission, the count and spinner are hidden and the same panel
                // is turned into a permission request with its button shown.
                txtSelectedItem.visibility = View.GONE
                progress?.visibility = View.GONE
                noDataFound.nodataMainContainer?.visibility = View.VISIBLE
                noDataFound.ivPermissionTop.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_permission_top)
                noDataFound.ivPermissionTop.visibility = View.VISIBLE
                noDataFound.tvPermissionSubText.visibility = View.VISIBLE
                noDataFound.tvPermissionHeader.visibility = View.VISIBLE
                noDataFound.allowDocPermission.visibility = View.VISIBLE
                noDataFound.tvPermissionHeader.text =
                    requireActivity().resources.getString(SharingR.string.storage_permission)
                noDataFound.tvPermissionSubText.text =
                    requireActivity().resources.getString(SharingR.string.storage_desc_single_FIle)
            }
        }
    }

    private fun observeClearSelection() {
        // onResume runs every time the fragment returns to the foreground. Removing existing
        // observers first keeps them from stacking, which would otherwise run each update several
        // times.
        docModel?.getClearSingleFileSelection()?.removeObservers(viewLifecycleOwner)
        docModel?.getClearSingleFileSelection()?.observe(viewLifecycleOwner) {
            binding.txtSelectedItem?.text =
                requireActivity().getString(SharingR.string.selected_item, 0)
            binding.cbSelection?.isChecked = false
            // After a clear, the count is reset to 0, the checkbox is unchecked, and the list is
            // requested again from the view model.
            docModel?.getDocFileList()
        }
    }

    private fun observerSelectedItem() {
        docModel?.selectedItemLiveData?.removeObservers(viewLifecycleOwner)
        docModel?.selectedItemLiveData?.observe(viewLifecycleOwner) {
            binding.txtSelectedItem?.text =
                requireActivity().getString(SharingR.string.selected_item, it)
            // Compares the Long count with the list size. For example, 5 selected of 5 shows
            // unselect all, while 4 of 5 shows select all. If docList is null, the comparison is
            // false.
            if (it == docList?.size?.toLong()) {
                binding.txtSelectAll.text = getString(SharingR.string.unselect_all)
            } else {
                binding.txtSelectAll.text = getString(SharingR.string.select_all)
            }
        }

    }

    private fun observerImagesData() {
        // The spinner stays visible until the first list emission hides it.
        binding.progress?.visibility = View.VISIBLE
        docModel?.docListLiveData?.removeObservers(viewLifecycleOwner)
        docModel?.docListLiveData?.observe(viewLifecycleOwner) {
            with(binding) {
                docList?.clear()
                docList?.addAll(it)
                progress?.visibility = View.GONE
                // An empty result shows the no-data panel and hides rlDoc. Any items reverse this.
                if (docList?.size == 0) {
                    noDataFound.nodataMainContainer.visibility = View.VISIBLE
                    rlDoc.visibility = View.GONE
                } else {
                    noDataFound.nodataMainContainer.visibility = View.GONE
                    rlDoc.visibility = View.VISIBLE
                }
                // The whole list was replaced, so the entire adapter is redrawn.
                docAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun initializeRecyclerView() {
        val context = requireContext()
        docAdapter = DocAdapter(
            context,
            docList ?: ArrayList(),
            this
        )
        val layoutManager = LinearLayoutManager(context)
        recyclerview?.layoutManager = layoutManager
        recyclerview?.adapter = docAdapter
        // Converts 90 dp to pixels for the current screen density. At density 2.0 this gives 180
        // px.
        val spacingResolved = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 90f, resources.displayMetrics
        ).toInt()
        recyclerview?.addItemDecoration(SpacesItemDecoration(spacingResolved))
    }

    override fun openDetail(folderPath: String, folderName: String, categoryName: String) {
    }

    override fun onFileSelection(isChecked: Boolean, categoryType: String, fileData: FileData) {
        // Forwards each item toggle, with its category, to the view model, which emits the new
        // count back through selectedItemLiveData.
        docModel?.selectSingleFile(isChecked, categoryType, fileData)
    }


    override fun onFolderSelectionByName(isChecked: Boolean, categoryType: String, folderName: String) {
    }

    override fun onFolderSelectionByDate(isChecked: Boolean, categoryType: String, folderName: String) {
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            // Casts the host to TransferHistoryActivity, so a different host activity makes this
            // cast throw.
            R.id.allow_doc_permission -> {
                (activity as TransferHistoryActivity).requestPermission()
            }

            R.id.txt_select_all -> {
                // The label text itself acts as the toggle state. It is also rewritten by
                // observerSelectedItem whenever the selected count changes.
                if (binding.txtSelectAll.text == getString(SharingR.string.select_all)) {
                    docModel?.selectAllFileList(true)
                    binding.txtSelectAll.text = getString(SharingR.string.unselect_all)
                } else {
                    docModel?.selectAllFileList(false)
                    binding.txtSelectAll.text = getString(SharingR.string.select_all)
                }
            }
        }
    }
}
