/*
 * Shows a device storage summary and the entry points for sending, receiving, transfer history and
 * FAQ. When the view is created, a banner ad is attached and init() builds the ViewModel, the
 * horizontal RecyclerView and the click listeners, and registers this fragment as the host
 * BaseActivity's permission listener. Each onResume observes DashboardModel's LiveData again,
 * writes the size texts, and then pushes those texts into DashboardAdapter. Send and receive
 * clicks check permissions first; when any are missing, the host shows a dialog and later calls
 * back onSendPermissionGranted or onPermissionGranted. isPermissionAsk carries the fact that a
 * dialog was shown across to onResume.
 */
package com.ralrovo.phoneswitch.ui.activities.dashboard

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.ui.activities.TransferHistoryActivity
import com.ralrovo.phoneswitch.ui.activities.send.SendActivity
import com.ralrovo.phoneswitch.ui.adapters.DashboardAdapter
import com.ralrovo.phoneswitch.ui.fragments.BaseFragment
import com.ralrovo.phoneswitch.ui.interfaces.OnPermissionListener
import com.ralrovo.phoneswitch.ui.interfaces.PlatformActionListener
import com.ralrovo.phoneswitch.util.AppPreference
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.FetchData
import com.ralrovo.phoneswitch.util.MediaPreferences
import com.ralrovo.phoneswitch.webview.FAQActivity
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityDashboardBinding
import com.evdadex.share.Helper.PlatformHelper
import com.evdadex.share.activity.ReceiverShareActivity
import com.evdadex.share.util.AppConstant

import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.DataHubPreference

class DashboardActivity : BaseFragment(), PlatformActionListener, OnPermissionListener,
    View.OnClickListener {
    private var dashboardAdapter: DashboardAdapter? = null
    private var _binding: ActivityDashboardBinding? = null
    /**
     * The !! throws if this is read before onCreateView has set _binding, so every binding access
     * below assumes the view exists.
     */
    private val binding get() = _binding!!
    private var dashboardModel: DashboardModel? = null
    private var dashboardList: ArrayList<String>? = null
    /**
     * Set true whenever a permission dialog is shown and false when a flow proceeds; onResume
     * reads it to set AppOpenAdsHandler.fromActivity to false.
     */
    private var isPermissionAsk = false
    private lateinit var mPreference: MediaPreferences
    private lateinit var dataHubPreference: DataHubPreference
    private var cdoCount = 0
    private var cvPoleShare: CardView? = null
    /**
     * Stays null unless initChatBoardPlateForm is called; startNextActivity passes it to
     * SendActivity as an extra.
     */
    private var chatBoardPlateTpe: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ActivityDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPreference = MediaPreferences(requireContext())
        dataHubPreference = DataHubPreference(requireContext())
        cdoCount = dataHubPreference.cdoCount
        // The banner view is requested under the "Dashboard" tag and added to the container each
        // time the view is created.
        binding.viewcontainer.bannerAdViewContainer.addView(
            AHandler.getInstance().getBannerRectangle(activity, "Dashboard")
        )
        init()
    }

    /**
     * Only affects sends started after this call, because the value is read when the send card is
     * clicked.
     */
    fun initChatBoardPlateForm(chatBoardPlateTpe: String) {
        this.chatBoardPlateTpe = chatBoardPlateTpe
    }

    private fun init() {
        logGAEvents(this, "Dashboard")
        // The model is scoped to this fragment, and setContext must run before getDeviceStorage
        // asks it for its size LiveData.
        dashboardModel = ViewModelProvider(this)[DashboardModel::class.java]
        dashboardModel!!.setContext(requireContext())
        dashboardList = ArrayList()
        // A single entry, so the adapter has one page.
        dashboardList!!.add("TYPE_VIEW_LIST")
        binding.viewcontainer.rvDashboard.setLayoutManager(
            LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
        )
        if (dashboardList != null) {
            dashboardAdapter = DashboardAdapter(requireActivity(), dashboardList!!)
            binding.viewcontainer.rvDashboard.setAdapter(dashboardAdapter)
            // Zero placeholders with the last flag false let the adapter show an empty state until
            // the real sizes arrive in getDeviceStorage.
            dashboardAdapter!!.bindData("0", "0", "0", "0", "0", "0", 0, "0", "0", true, false)
        }
        binding.viewcontainer.cvSendData.setOnClickListener(this)
        binding.viewcontainer.cvReceiveData.setOnClickListener(this)
        binding.viewcontainer.cardviewHistoryClick.setOnClickListener(this)
        binding.viewcontainer.cardviewFaqClick.setOnClickListener(this)
        binding.viewcontainer.ivCancelInfo.setOnClickListener(this)
        cvPoleShare?.setOnClickListener(this)
        // The new-feature dialog is shown once, because the flag is saved right after it is shown.
        if (!AppPreference.getNewFeatureAlert()) {
            (activity as BaseActivity?)!!.newFeatureDialog()
            AppPreference.setNewFeatureAlert(true)
        }
        (context as BaseActivity).setPermissionListener(this)
    }

    private fun color(res: Int): Int {
        return ContextCompat.getColor(requireContext(), res)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the storage figures refresh after returning from a transfer or
        // a permission screen.
        getDeviceStorage()
        if (isPermissionAsk) AppOpenAdsHandler.fromActivity = false
    }

    private fun getDeviceStorage() {
        // Resets the list to its single entry so repeated resumes do not add more entries.
        dashboardList?.clear()
        dashboardList?.add("TYPE_VIEW_LIST")
        val totalSpace = dashboardModel!!.getTotalSpace()
        val freeSpace = dashboardModel!!.getFreeSpace()
        val usedSpace = dashboardModel!!.getUsedSpace()
        val calculatedValue = dashboardModel!!.getCalculatedValue()
        var calculatedValue1 = 0L
        if (totalSpace != null) {
            // Removing the previous observers first keeps each resume from stacking another
            // observer on the same LiveData, which would update the views several times.
            totalSpace.removeObservers(this)
            totalSpace.observe(this) { s: String ->
                val spaces = s.split(" ").toTypedArray()
                // Each value is expected as "count unit". For example, "12.5 GB" splits into
                // "12.5" for the count view and "GB" for the unit view.
                binding.viewcontainer.totalSpaceCount.text = spaces[0]
                // With no space, or with more than one space, only the count is written and the
                // unit view keeps its previous text.
                if (spaces.size == 2) {
                    binding.viewcontainer.totalSpaceSize.text = spaces[1]
                }
            }
        }
        if (freeSpace != null) {
            freeSpace.removeObservers(this)
            freeSpace.observe(this) { s: String ->
                val spaces = s.split(" ").toTypedArray()
                binding.viewcontainer.freeSpaceCount.text = spaces[0]
                if (spaces.size == 2) {
                    binding.viewcontainer.freeSpaceSize.text = spaces[1]
                }
            }
        }
        if (usedSpace != null) {
            usedSpace.removeObservers(this)
            usedSpace.observe(this) { s: String ->
                val spaces = s.split(" ").toTypedArray()
                binding.viewcontainer.usedSpaceCount.text = spaces[0]
                if (spaces.size == 2) {
                    binding.viewcontainer.usedSpaceSize.text = spaces[1]
                }
            }
        }
        if (calculatedValue != null) {
            calculatedValue.removeObservers(this)
            // The adapter is fed the current contents of the six text views, so it reflects the
            // size observers only after they have written their values.
            calculatedValue.observe(this) { aLong: Long ->
                calculatedValue1 = aLong
                // The two branches differ only in the last bindData flag, which is true only when
                // storage permission is granted.
                if (checkStoragePermission()) {
                    if (mPreference != null && dashboardAdapter != null) {
                        dashboardAdapter!!.bindData(
                            binding.viewcontainer.totalSpaceSize.text.toString(),
                            binding.viewcontainer.totalSpaceCount.text.toString(),
                            binding.viewcontainer.freeSpaceCount.text.toString(),
                            binding.viewcontainer.freeSpaceSize.text.toString(),
                            binding.viewcontainer.usedSpaceCount.text.toString(),
                            binding.viewcontainer.usedSpaceSize.text.toString(),
                            calculatedValue1,
                            mPreference!!.getMediaImagesUsedSize(),
                            mPreference!!.getMediaVideosUsedSize(),
                            true,
                            true
                        )
                    }
                } else {
                    if (mPreference != null && dashboardAdapter != null) dashboardAdapter!!.bindData(
                        binding.viewcontainer.totalSpaceSize.text.toString(),
                        binding.viewcontainer.totalSpaceCount.text.toString(),
                        binding.viewcontainer.freeSpaceCount.text.toString(),
                        binding.viewcontainer.freeSpaceSize.text.toString(),
                        binding.viewcontainer.usedSpaceCount.text.toString(),
                        binding.viewcontainer.usedSpaceSize.text.toString(),
                        calculatedValue1,
                        mPreference!!.getMediaImagesUsedSize(),
                        mPreference!!.getMediaVideosUsedSize(),
                        true,
                        false
                    )
                }
                // Move to the second dashboard page after a short delay
                if (dashboardList!!.size > 1) {
                    // After 5000 ms the RecyclerView scrolls to page 1, and this happens only when
                    // the list holds more than one entry.
                    Handler().postDelayed({
                        binding.viewcontainer.rvDashboard.scrollToPosition(1)
                    }, 5000)
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cv_send_data -> {
                logGAEvents(this, "Send_Files")
                // The shared sharing status is reset to 0 before a new send flow begins.
                DataHelper.sharingStatus.value = 0
                startNextActivity(SendActivity::class.java, true)
            }

            R.id.cv_receive_data -> {
                logGAEvents(this, "Receive_Files")
                // Receiving needs write-settings, storage and location permissions. If any is
                // missing, dialog 103 asks for them, and onPermissionGranted continues the flow.
                if (Settings.System.canWrite(requireContext()) && (context as BaseActivity?)!!.checkStoragePermission() && (context as BaseActivity?)!!.checkLocationPermission()) {
                    isPermissionAsk = false
                    (context as BaseActivity?)!!.chooseSharingPlatform(false, this)
                } else {
                    isPermissionAsk = true
                    (context as BaseActivity?)!!.sharingPermissionDialog(103)
                }
            }

            // Hides the info card only for this view instance, and nothing is saved, so it can
            // show again when the view is recreated.
            R.id.iv_cancel_info -> binding.viewcontainer.cvShareInfo.visibility = View.GONE
            R.id.cardview_faq_click -> {
                // The FAQ button flag in MediaPreferences is cleared before the FAQ screen opens.
                mPreference!!.setFaqQuaryButtonClick(false)
                startActivity(
                    Intent(requireContext(), FAQActivity::class.java).putExtra(
                        "FAQ_LINK_KEY", "https://app-support.example/faq/"
                    )
                )
            }

            R.id.cardview_history_click -> {
                // Opens the history screen directly, with no permission check.
                logGAEvents(this, "History")
                startActivity(Intent(requireContext(), TransferHistoryActivity::class.java))
            }
        }
    }

    /**
     * The host's checkPermission decides the path. If it passes, SendActivity opens with the
     * platform extra. If not, dialog 101 is shown and a grant comes back through
     * onSendPermissionGranted.
     */
    private fun <T> startNextActivity(nClass: Class<T>, isSender: Boolean) {
        if ((context as BaseActivity?)!!.checkPermission()) {
            isPermissionAsk = false
            startActivity(
                Intent(requireContext(), SendActivity::class.java).putExtra(
                    "ChatBoard-staringtype-plateform", chatBoardPlateTpe
                )
            )
        } else {
            isPermissionAsk = true
            (context as BaseActivity?)!!.sharingSendPhoneSwitchPermissionDialog(101)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Called by the host's chooseSharingPlatform. It stores the Android receiver mode globally
     * before ReceiverShareActivity starts in single-sharing mode.
     */
    override fun androidPlatformSelected(isSender: Boolean) {
        PlatformHelper.setSharingPlatform(AppConstant.ANDROID_RECEIVER)
        startActivity(
            Intent(requireContext(), ReceiverShareActivity::class.java).putExtra(
                "isSingleSharing", true
            )
        )
    }

    override fun iosPlatformSelected(isSender: Boolean) {
        // Same as the Android path, but it stores the iOS receiver mode so ReceiverShareActivity
        // can read it through PlatformHelper.
        PlatformHelper.setSharingPlatform(AppConstant.IOS_RECEIVER)
        startActivity(
            Intent(requireActivity(), ReceiverShareActivity::class.java).putExtra(
                "isSingleSharing", true
            )
        )
    }

    override fun onPermissionGranted() {
        // All three permissions are checked again because this callback can arrive after only some
        // were granted. If any is still missing, nothing happens and the user must tap receive
        // again.
        if (Settings.System.canWrite(requireContext()) && (context as BaseActivity?)!!.checkLocationPermission() && (context as BaseActivity?)!!.checkStoragePermission()) (context as BaseActivity?)!!.chooseSharingPlatform(
            false, this
        )
    }

    override fun onSendPermissionGranted() {
        // Unlike the direct path in startNextActivity, this path preloads data with
        // FetchData.fetchAllData and opens SendActivity without the platform extra.
        if (Settings.System.canWrite(requireContext()) && (context as BaseActivity?)!!.checkPermission()) {
            isPermissionAsk = false
            FetchData.fetchAllData(requireContext())
            startActivity(Intent(requireContext(), SendActivity::class.java))
        }
    }

    /**
     * Closing the platform chooser needs no action here.
     */
    override fun onDismissPlatform() {}
}
