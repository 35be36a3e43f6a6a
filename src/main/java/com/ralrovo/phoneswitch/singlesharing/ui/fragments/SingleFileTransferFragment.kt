/*
 * Hosts a four-page media picker (images, videos, audio, documents) in a ViewPager that is driven
 * both by a TabLayout and by a floating toolbar, and reacts to selection state from a
 * MainViewModel scoped to the activity. onViewCreated gets the view model, builds the pager and
 * styles the tabs, then registers observers tied to the view lifecycle. onDestroyView drops the
 * binding and tab references. The selection observers set isSelection, and a view-all request
 * refreshes the visible page through the adapter. The platform callbacks record the chosen
 * receiver platform and then open ReceiverShareActivity.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.MainPagerAdapter
import com.ralrovo.phoneswitch.singlesharing.viewmodel.MainViewModel
import com.ralrovo.phoneswitch.ui.fragments.BaseFragment
import com.ralrovo.phoneswitch.ui.interfaces.PlatformActionListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.FragmentSingleFileTransferBinding
import com.evdadex.share.Helper.PlatformHelper
import com.evdadex.share.activity.ReceiverShareActivity
import com.evdadex.share.util.AppConstant
import com.evdadex.share.util.DebugLogger
import engine.app.adshandler.AHandler

class SingleFileTransferFragment : BaseFragment(), View.OnClickListener,
    PlatformActionListener {

   /**
    * Created anew in each setupViewPager call; a page's index is the order in which its fragment
    * was added.
    */
   private var mainPagerAdapter: MainPagerAdapter? = null


   private var tabLayout: TabLayout? = null


   private var mainViewModel : MainViewModel?= null
   /**
    * Set true when the reported selection summary differs from the empty summary, and set false
    * only by a clear-selection event.
    */
   private var isSelection: Boolean = false

   private var _binding: FragmentSingleFileTransferBinding? = null
   /**
    * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
    * NullPointerException.
    */
   private val binding get() = _binding!!

   override fun onCreateView(
       inflater: LayoutInflater,
       container: ViewGroup?,
       savedInstanceState: Bundle?
   ): View? {
       // Inflate the layout for this fragment
       _binding = FragmentSingleFileTransferBinding.inflate(inflater, container, false)
       return binding.root
   }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize ViewModel
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        mainViewModel?.attach(this) // Attach this fragment as lifecycle owner

        // Initialize UI components
        tabLayout = view.findViewById(R.id.dash_tab_layout)

        // Must run before the observers are registered, because the view-all observer reads the
        // pager's current item and calls into the adapter this step creates.
        setupViewPager()

        // Observe ViewModel data
        observeViewAllSelection()
        observeClearAllSelection()
        observeTotalSelectedSize()

    }

    private fun setupViewPager() {
        // Resets the shared sharing status to 0 every time this view is built.
        DataHelper.sharingStatus.value = 0

        // Page order (Images, Videos, Audio, Documents) fixes the indexes used by the tab
        // backgrounds and the floating toolbar. Each tab shows its category name.
        mainPagerAdapter = MainPagerAdapter(childFragmentManager, 0).apply {
            addFragment(ImagesFragment(), getString(R.string.images))
        }
        mainPagerAdapter?.addFragment(VideosFragment(), getString(R.string.videos))
        mainPagerAdapter?.addFragment(AudioFragment(), getString(R.string.audio))
        mainPagerAdapter?.addFragment(DocumentsFragment(), getString(R.string.documents))

        binding.viewPager.adapter = mainPagerAdapter
        // With four pages, a limit of 4 keeps every page fragment alive while switching, so no
        // page loses its state.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.currentItem = 0
        // Builds one tab per adapter page from its title; this must come before onAddAllTabs,
        // which would otherwise find no tabs for getTabAt to return.
        tabLayout?.setupWithViewPager(binding.viewPager)
        binding.floatingToolbar.floatingTopBarNavigation.setCurrentActiveItem(0)

        context?.let {
            // A toolbar position is used directly as the pager index, so the toolbar items must
            // follow the same page order.
            binding.floatingToolbar.floatingTopBarNavigation.setNavigationChangeListener { _, position ->
                binding.viewPager.setCurrentItem(position, true)
            }
        }

        binding.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Fires on every page change, including changes started from a tab or from the
                // toolbar.
                AHandler.getInstance().showFullAds(activity, false)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        onAddAllTabs()
    }

    private fun onAddAllTabs() {

        tabLayout?.getTabAt(0)?.view?.background = ContextCompat.getDrawable(requireContext(), R.drawable.tab_image_selector)
        tabLayout?.getTabAt(1)?.view?.background = ContextCompat.getDrawable(requireContext(), R.drawable.tab_video_selector)
        tabLayout?.getTabAt(2)?.view?.background = ContextCompat.getDrawable(requireContext(), R.drawable.tab_music_selector)
        tabLayout?.getTabAt(3)?.view?.background = ContextCompat.getDrawable(requireContext(), R.drawable.tab_doc_selector)


        // The tab layout's first child holds one view per tab, so child i is tab i; each gets
        // pixel margins of 10 left, 0 top, 20 right and 10 bottom, and requestLayout applies them.
        for (i in 0 until tabLayout!!.tabCount) {
            val vgTab = tabLayout!!.getChildAt(0) as ViewGroup
            val vgTabItem = vgTab.getChildAt(i)
            val marginLayoutParams = vgTabItem.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.setMargins(10, 0, 20, 10)
            vgTabItem.requestLayout()
        }
        // Toggling isSelected on the tab view switches the selector drawables assigned above.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.view?.isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabLayout = null
        _binding = null
    }

    private fun observeViewAllSelection() {
        // Bound to viewLifecycleOwner, so the callback stops at onDestroyView and never touches
        // the binding after it is cleared.
        mainViewModel?.getViewAllSelection()?.observe(viewLifecycleOwner) { viewAll ->
            if (viewAll) {
                // Refresh the current tab
                val currentTab = binding.viewPager.currentItem
                // Only the visible page is refreshed; for example, currentItem 2 refreshes the
                // audio page.
                mainPagerAdapter?.refreshTransferHistory(currentTab)
            }
        }
    }

    private fun observeClearAllSelection() {
        mainViewModel?.getClearSelection()?.observe(viewLifecycleOwner) { clear ->
            if (clear) {
                isSelection = false
            }
        }
    }

    private fun observeTotalSelectedSize() {
        mainViewModel?.getSingleFileSelectedSize()?.observe(viewLifecycleOwner) { size ->
            // Log the total selected size and track whether anything is selected
            DebugLogger.d("MainActivity","TotalFileSize: $size")
            // An exact string comparison, so any other text, such as "3 Items| 2 MB", sets the
            // flag; an empty summary never clears it here.
            if (size != "0 Items| 0 Bytes") {
                isSelection = true
            }
        }
    }

    override fun androidPlatformSelected(isSender: Boolean) {
        // The platform is recorded before the activity starts; isSender is ignored, and both
        // callbacks open the same activity with different constants.
        PlatformHelper.setSharingPlatform(AppConstant.ANDROID_RECEIVER)
        startActivity(
            Intent(
                requireContext(),
                ReceiverShareActivity::class.java
            )
        )    }

    override fun iosPlatformSelected(isSender: Boolean) {
        PlatformHelper.setSharingPlatform(AppConstant.IOS_RECEIVER)
        startActivity(
            Intent(
                requireActivity(),
                ReceiverShareActivity::class.java
            )
        )
    }

    override fun onDismissPlatform() {
        //...don't need to implement
    }

    fun openDetail(folderPath: String, folderName: String, categoryName: String) {
    }

    override fun onClick(v: View?) {
        //...don't need to implement
    }
}
