/*
 * Hosts one screen that, depending on a status value, lets the user pick files to send, shows a
 * live transfer as sender or receiver, or lists received files. onCreate picks the layout and
 * fragment for that status. For transfers it also hooks three view-model LiveData streams
 * (progress value, size text, completion) and a Timer that prints elapsed time. A local broadcast
 * with action "Receiver-Paused" carries cancel, disconnect and pause/resume messages from the
 * other side, while the pause button flips the TransferHelper.isResumed flag and tells the peer.
 * On completion it deletes temporary files, opens TransferCompleteActivity and resets the
 * DataShare counters and file list; the selection path runs permission, data fetch and platform
 * choice before handing off to a sender or receiver activity.
 */
package com.ralrovo.phoneswitch.ui.activities.send

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ralrovo.phoneswitch.singlesharing.ui.fragments.SingleSharingFragment
import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.ui.activities.PoleShareTutorialActivity
import com.ralrovo.phoneswitch.ui.activities.TransferCompleteActivity
import com.ralrovo.phoneswitch.ui.fragments.CategoryFragment
import com.ralrovo.phoneswitch.ui.fragments.FolderFragment
import com.ralrovo.phoneswitch.ui.interfaces.OnFetchAllFilesListener
import com.ralrovo.phoneswitch.ui.interfaces.OnPermissionListener
import com.ralrovo.phoneswitch.ui.interfaces.PlatformActionListener
import com.ralrovo.phoneswitch.util.AppPreference
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.FetchData
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivitySendBinding
import com.evdadex.share.Helper.DataShare
import com.evdadex.share.Helper.PlatformHelper
import com.evdadex.share.activity.ReceiverShareActivity
import com.evdadex.share.activity.SenderDeviceActivity
import com.evdadex.share.interfaces.DialogActionListner
import com.evdadex.share.util.AppConstant
import com.evdadex.share.util.DebugLogger
import com.evdadex.share.util.FileUtils
import com.evdadex.share.util.PauseListPreference
import com.evdadex.share.util.TransferHelper
import com.evdadex.share.util.Utils

import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents
import engine.app.server.v2.Slave

import java.io.File
import java.util.Timer
import java.util.TimerTask

class SendActivity : BaseActivity(), View.OnClickListener, OnPermissionListener, OnFetchAllFilesListener,
    PlatformActionListener,
    DialogActionListner, Toolbar.OnMenuItemClickListener {
    /**
     * Registered by setBroadCastReceiver from onCreate and unregistered in onDestroy; being
     * lateinit, onDestroy depends on that registration having run.
     */
    private lateinit var receiverPauseBroadcastReceiver: BroadcastReceiver
    /**
     * Read from the launching intent. One of two exact strings makes onFetchCompleted skip the
     * platform chooser, any other non-null value makes it do nothing, and null shows the chooser.
     */
    private var chatBoardPlateType: String? = null
    private lateinit var sendViewModel: SendViewModel
    /**
     * Start of the elapsed-time clock, set once in onCreate; setEstimateTimer never resets it, so
     * a resumed transfer keeps counting from the original start, paused time included.
     */
    private var fixTime: Long = 0
    /**
     * 0 means SingleSharingFragment is shown, 1 means CategoryFragment; both the view-type icon
     * and the toolbar menu item flip it.
     */
    private var sharingViewType: Int = 0
    /**
     * Read from DataShare; in the transfer branch, true shows CategoryFragment with the multi-file
     * progress block instead of the single-file one.
     */
    private var isClonePhoneSharing: Boolean = false
    private var mToolbar: Toolbar? = null
    /**
     * Latest size text seen; the delayed check in setTransferProgressUi compares against it to
     * detect a stalled transfer.
     */
    private var lastUpdatedTransferSize: String? = null
    private var _binding: ActivitySendBinding? = null
    /**
     * Throws if used before onCreate inflates the layout; _binding is never set back to null
     * afterwards.
     */
    private val binding get() = _binding!!
    /**
     * Background timer for the elapsed clock; it is cancelled on pause, cancel, completion and
     * destroy, and replaced by each setEstimateTimer call.
     */
    private var timer: Timer? = null

    /**
     * Set when the completion observer fires; after that a "Sender" cancel broadcast is ignored
     * and a "Receiver" one only stops the clock.
     */
    private var sharingComplete: Boolean = false
    /**
     * Set by the receiver-side stall check; the next progress update restarts the clock and clears
     * it.
     */
    private var isTransferringPause: Boolean = false
    /**
     * Makes the receiver-side pause info dialog appear only on the first pause/resume message this
     * screen handles.
     */
    private var firstPaused: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ViewModelProvider returns the same SendViewModel across configuration changes of this
        // activity.
        sendViewModel = ViewModelProvider(this).get(SendViewModel::class.java)
        sendViewModel.attach(this)
        mToolbar = findViewById(R.id.toolbar)
        // txt_title is the title; an empty one keeps the window title out of the bar.
        mToolbar?.title = ""
        binding.apply {
            setSupportActionBar(mToolbar)
            ivBack.setOnClickListener(this@SendActivity)
            txtCancel.setOnClickListener(this@SendActivity)
            txtStopSingle.setOnClickListener(this@SendActivity)
            txtStop.setOnClickListener(this@SendActivity)
            txtShare.setOnClickListener(this@SendActivity)
            txtSharePs.setOnClickListener(this@SendActivity)

            rlPauseResume.setOnClickListener(this@SendActivity)
            rlCancel.setOnClickListener(this@SendActivity)
            rlGlobalShare.setOnClickListener(this@SendActivity)
            icSelectionCancel.setOnClickListener(this@SendActivity)
            txtPauseBtn.setOnClickListener(this@SendActivity)

        }
        // Runs before the when below reads status.
        getStatus_2()
        fixTime = System.currentTimeMillis()
        isClonePhoneSharing = DataShare.getInstance(this).sharingType
        chatBoardPlateType = intent.getStringExtra("ChatBoard-staringtype-plateform")

        // status 0 is file selection, 3 shows received files in FolderFragment, and any other
        // value is a live transfer whose title reads sending for 1 and receiving otherwise.
        when (status) {
            0 -> {
                binding.apply {
                    toolbar.visibility = View.VISIBLE
                    ivFileViewType.visibility = View.GONE
                    toolbar1.visibility = View.GONE
                    setSupportActionBar(mToolbar)
                    // With permission already held the fetch starts at once; otherwise
                    // verifyPermission reports back through this activity's OnPermissionListener
                    // callbacks.
                    if (checkStoragePermission()) {
                        onPermissionGranted()
                    } else {
                        verifyPermission(this@SendActivity, false)
                    }
                    appsCancel.visibility = View.GONE
                    appsNext.visibility = View.GONE
                    rlShare.visibility = View.VISIBLE
                    llBottom.visibility = View.VISIBLE
                    rlDataSelected.visibility = View.VISIBLE

                    llSingleTransferProgress.visibility = View.GONE
                    rlSingleTransferProgress.visibility = View.GONE

                    llTransferProgress.visibility = View.GONE
                    rlTransferProgress.visibility = View.GONE
                    rlEstimateTime.visibility = View.VISIBLE

                    rlBottom.visibility = View.VISIBLE

                }
            }

            3 -> {
                binding.apply {
                    toolbar.visibility = View.GONE
                    toolbar1.visibility = View.VISIBLE
                    toolbar1.title = resources.getString(com.evdadex.R.string.received_files)

                    rlSingleTransferProgress.visibility = View.GONE

                    setSupportActionBar(toolbar1)
                    // The title TextView lives inside mToolbar, which is hidden in this branch,
                    // while toolbar1 shows the title.
                    val txtTitle = mToolbar?.findViewById<TextView>(R.id.txt_title)
                    txtTitle?.text = resources.getString(com.evdadex.R.string.received_files)
                    replaceFragment(FolderFragment())

                }
                binding.apply {
                    rlDataSelected.visibility = View.GONE
                    llSingleTransferProgress.visibility = View.GONE
                    llTransferProgress.visibility = View.GONE
                    rlTransferProgress.visibility = View.GONE
                    rlEstimateTime.visibility = View.GONE
                    rlBottom.visibility = View.GONE
                }
                // Hooks the progress observers although the progress blocks are hidden; no
                // completion observer or clock is started for this status.
                setTransferProgressUi()
            }

            else -> {
                if (!isClonePhoneSharing) {
                    // Starts at 0 to match the SingleSharingFragment added next, so the first
                    // toggle switches to the category view.
                    sharingViewType = 0
                    addFragment(SingleSharingFragment())
                    binding.apply {
                        rlSingleTransferProgress.visibility = View.VISIBLE
                        rlTransferProgress.visibility = View.GONE

                        ivFileViewType.visibility = View.VISIBLE
                        ivFileViewType.setOnClickListener(this@SendActivity)

                        val txtTitle = mToolbar?.findViewById<TextView>(R.id.txt_title)
                        if (status == 1) {
                            txtTitle?.text = resources.getString(com.evdadex.R.string.sending_files)
                        } else {
                            txtTitle?.text = resources.getString(com.evdadex.R.string.receiving_files)
                        }
                        toolbar1.visibility = View.GONE
                        // The menu carries the same view-type toggle as ivFileViewType and is
                        // handled in onMenuItemClick.
                        toolbar1.inflateMenu(R.menu.menu_sharing_type)
                        toolbar1.setOnMenuItemClickListener(this@SendActivity)
                        setSupportActionBar(binding.toolbar1)

                        toolbar.visibility = View.VISIBLE
                        llSingleTransferProgress.visibility = View.VISIBLE
                        llTransferProgress.visibility = View.GONE
                    }
                } else {
                    addFragment(CategoryFragment())
                    binding.apply {
                        rlSingleTransferProgress.visibility = View.GONE
                        rlTransferProgress.visibility = View.VISIBLE

                        ivFileViewType.visibility = View.GONE

                        toolbar.visibility = View.VISIBLE
                        toolbar1.visibility = View.GONE

                        llTransferProgress.visibility = View.VISIBLE
                        llSingleTransferProgress.visibility = View.GONE

                    }
                }
                binding.apply {
                    llBottom.visibility = View.GONE
                    rlDataSelected.visibility = View.GONE

                    rlEstimateTime.visibility = View.GONE
                    rlBottom.visibility = View.VISIBLE

                }
                // Progress, completion and the clock are started only in this branch, so status 0
                // and 3 never reach getSharingFinish.
                setTransferProgressUi()
                getSharingFinish()
                setEstimateTimer()
            }
        }
        // Runs for every status, so pause/cancel broadcast handling is also active on the
        // selection and received-files screens.
        setBroadCastReceiver()
        binding.adsbanner.addView(AHandler.getInstance().getBannerHeader(this,"SendActivity"))
        AHandler.getInstance().showFullAds(this,false)
    }


    private fun setPoleShareLayout() {
        if (!AppPreference.getPoleShareInstalled()) {
            binding.rlGlobalShare.visibility = View.VISIBLE
        } else {
            binding.rlGlobalShare.visibility = View.GONE
        }
    }

    /**
     * Cancels any previous timer first so only one task writes the labels. Example: 3,723,456 ms
     * elapsed gives hour 1, minute 2 (62 % 60), second 3 and milli 456, shown as "01:02:03:456";
     * hours are not wrapped, so 100 hours shows three digits.
     */
    private fun setEstimateTimer() {
        DebugLogger.d("SendActivity", "Estimate time called")
        timer?.cancel()
        timer = Timer()
        // First tick after 100 ms, then every 300 ms on the Timer's own thread, which is why the
        // label update is posted with runOnUiThread.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val milliSeconds = System.currentTimeMillis() - fixTime
                var second: String = (milliSeconds / 1000 % 60).toInt().toString()
                var minute: String = (milliSeconds / (1000 * 60) % 60).toInt().toString()
                var hour: String = (milliSeconds / (1000 * 60 * 60)).toInt().toString()
                var milli: String = (milliSeconds % 1000).toInt().toString()
                if (second.length == 1) second = "0$second"
                if (minute.length == 1) minute = "0$minute"
                if (hour.length == 1) hour = "0$hour"
                milli = milli.padStart(3, '0')
                runOnUiThread {
                    binding.txtTransferDataRequired.text = "$hour:$minute:$second:$milli"
                    binding.txtSingleTimeReq.text = "$hour:$minute:$second:$milli"
                }
            }
        }, 100, 300)
    }

    private fun setBroadCastReceiver() {
        // Pause controls are hidden on the receiving side (status 2); onClick toggles pause only
        // for status 1.
        if (status == 2) {
            binding.rlPauseResume.visibility = View.GONE
            binding.txtPauseResume.visibility = View.GONE
            binding.txtPauseBtn.visibility = View.GONE
        } else {
            binding.rlPauseResume.visibility = View.VISIBLE
            binding.txtPauseResume.visibility = View.VISIBLE
            binding.txtPauseBtn.visibility = View.VISIBLE
        }
        binding.rlPauseResume.background = ContextCompat.getDrawable(binding.rlPauseResume.context, R.drawable.bg_btn_pause)

        receiverPauseBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val isCancel = intent?.getStringExtra("Transfer_Cancel")
                DebugLogger.d("SendActivity", "receiverPauseBroadcastReceiver $isCancel $sharingComplete")
                // "Sender": while not complete, logs a user cancel, shows the sender-cancelled
                // dialog and stops the clock; after completion it does nothing.
                if (isCancel == "Sender") {
                    if (!sharingComplete) {
                        logGAEvents(this@SendActivity, "Transfer_Cancel_By_User")
                        senderCancelledSharing(this@SendActivity)
                        timer?.cancel()
                    }
                } else if (isCancel == "Receiver") {
                    if (!sharingComplete) {
                        logGAEvents(this@SendActivity, "Transfer_Cancel_By_User")
                        senderCancelledSharing(this@SendActivity)
                    }
                    timer?.cancel()
                } else if (isCancel == "Device_Disconnected") {
                    logGAEvents(this@SendActivity, "Device_Disconnected")
                    deviceDisconnectedSharing(this@SendActivity)
                    timer?.cancel()
                } else {
                    val isResumed = intent?.getBooleanExtra("isResumed", false)
                    isResumed?.let {
                        if (it) {
                            setEstimateTimer()
                            logGAEvents(this@SendActivity, "Sharing_Resume")
                        } else {
                            timer?.cancel()
                            logGAEvents(this@SendActivity, "Sharing_Paused")
                        }
                        // Passes the inverse flag, so a resume message sets both labels to the
                        // resume string and a pause message sets them to the paused string.
                        updateResumedUI(!it)
                        if (status == 2 && !firstPaused) {
                            firstPaused = true
                            receiverPauseInfoDialog(this@SendActivity)
                        }
                    }
                }
            }
        }
        // Only broadcasts sent through LocalBroadcastManager in this process with action
        // "Receiver-Paused" reach this receiver.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiverPauseBroadcastReceiver, IntentFilter("Receiver-Paused"))
    }

    private fun setTransferProgressUi() {
        // The observers use this activity as lifecycle owner; both percent texts and both progress
        // bars get the same value, so whichever block is visible stays current.
        sendViewModel.getTransferProgress(this).observe(this) {
            if (status == 1) {
                binding.txtTransferProgress.text = "$it % "
                binding.txtFileProgress.text = "$it % "
            } else if (status == 2) {
                binding.txtTransferProgress.text = "$it % "
                binding.txtFileProgress.text = "$it % "
                // Restarts the clock stopped by the stall check as soon as progress moves again.
                if (isTransferringPause) {
                    setEstimateTimer()
                    isTransferringPause = false
                }
            }

            binding.transferProgressBar.progress = it
            binding.transferProgressSingle.progress = it
        }
        sendViewModel.getTransferProgressSize(this).observe(this) {
            binding.txtTrasnferDataSize.text = it
            binding.txtSingleTransferSize.text = it
            lastUpdatedTransferSize = it
            // On the receiving side, stop the timer when the transferred size has not changed for
            // two seconds. The size arrives after the progress of the same update, so it is
            // compared here.
            if (status == 2) {
                // Each size update posts its own check holding that update's value. Example: "12
                // MB" arrives and no different text arrives within 2000 ms, so the clock stops and
                // isTransferringPause is set.
                Handler(mainLooper).postDelayed({
                    if (it == lastUpdatedTransferSize) {
                        isTransferringPause = true
                        timer?.cancel()
                    }
                },
                    2000
                )
            }
        }
    }

    private fun getSharingFinish() {
        sendViewModel.getTransferCompleted(this).observe(this) {
            // The `!!` throws if the LiveData emits null; false is ignored.
            if (it!!) {
                timer?.cancel()
                // Set before navigating, so later cancel broadcasts no longer trigger the cancel
                // logging and dialog.
                sharingComplete = true
                logGAEvents(this, "Transfer_Success")
                updateResumedUI(false)
                if (status == 1) {
                    // With an empty file list the screen does not navigate away, but the shared
                    // state below is still reset.
                    if (DataShare.getInstance(this).fileDataList.size > 0) {
                        // The `!!` throws if Utils.getDirectory returns null.
                        val fileDir = Utils.getDirectory(".Profiles")!!
                        if (fileDir.isDirectory) {
                            fileDir.deleteRecursively()
                        }
                        sendBroadCastToExit(this,false)
                        // The completion screen shows the formatted totalFileSize of the first
                        // list entry.
                        startActivity(
                            Intent(this, TransferCompleteActivity::class.java)
                                .putExtra("IS_SENDER", true)
                                .putExtra("TOTAL_FILE_SIZE", FileUtils.formatFileSize(DataShare.getInstance(this).fileDataList[0].totalFileSize))
                        )
                        finish()
                    }
                } else {
                    if (DataShare.getInstance(this).fileDataList.size > 0) {
                        // An iOS-receiver transfer leaves a TransferFile.txt list file to delete;
                        // other platforms leave the .Profiles folder.
                        if (PlatformHelper.platformType == AppConstant.IOS_RECEIVER) {
                            val fileList: File =
                                File(Utils.getDirectory("LIST_TRANSFER")!!.absolutePath + File.separator + "TransferFile.txt")
                            Log.d("ReceiverFile", "Hello Receiver success " + fileList.absolutePath + " " + fileList.exists())
                            if (fileList.exists()) {
                                fileList.delete()
                            }
                        } else {
                            val fileDir: File? = Utils.getDirectory(".Profiles")
                            Log.d("ReceiverFile", "Hello Receiver success 11 " + fileDir!!.absolutePath + " " + fileDir.exists())
                            if (fileDir.isDirectory) {
                                fileDir.deleteRecursively()
                            }
                        }
                       sendBroadCastToExit(this,false)
                        startActivity(
                            Intent(this, TransferCompleteActivity::class.java)
                                .putExtra("IS_SENDER", false)
                                .putExtra("TOTAL_FILE_SIZE", FileUtils.formatFileSize(DataShare.getInstance(this).fileDataList[0].totalFileSize))
                        )
                        finish()
                    }
                }
                // Runs after the extras above have read fileDataList[0], so clearing the list
                // below does not affect the completion screen; finish() does not stop the rest of
                // this block.
                if (DataShare.getInstance(this).isFromPauseListKey != null) {
                    PauseListPreference.removeTransferPauseList(DataShare.getInstance(this).isFromPauseListKey)
                    DataShare.getInstance(this).setFromPauseListKey(null)
                }
                // Resets the DataShare singleton so the next transfer starts from zero counters
                // and an empty list.
                DataShare.getInstance(this).setSharingComplete(false)
                DataShare.getInstance(this).totalFileReceivedSize = 0
                DataShare.getInstance(this).totalFileSentSize = 0
                DataShare.getInstance(this).fileDataList.clear()
            }
        }
    }


    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // During a transfer (1 or 2) with a back-stack count of 1, back asks to cancel instead of
        // leaving; otherwise the default back handling runs.
        if (status == 1 || status == 2) {
            if (getBackStackCount() == 1) {
                showCancelTransferDialog(this, true)
            } else {
                super.onBackPressed()
            }
        } else if (status == 3) {
            if (getBackStackCount() == 1) finish()
            else super.onBackPressed()
        } else {
            if (getBackStackCount() == 1) {
                // On the selection screen, leaving asks for confirmation only when getSelection()
                // reports a selection.
                if (sendViewModel.getSelection()) showCancelSelectionDialog() else finish()
            } else {
                super.onBackPressed()
            }
        }
    }


    /**
     * One listener serves every button; it dispatches by view id.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_back) {
            onBackPressed()
        } else if (v?.id == R.id.txt_share || v?.id == R.id.txt_share_ps) {
            logGAEvents(this, "Send_Files_Share")
            // The share button's action follows its current text: send_files starts the send flow
            // and next goes back.
            if (binding.txtShare.text == resources.getString(com.evdadex.R.string.send_files)) {
                // If isFetchingData() is false only the wait toast shows; if true,
                // isFetchingSendClick() picks between fetching now and the interruption dialog,
                // whose positive button runs the same fetch through onPositiveButton.
                if (FetchData.isFetchingData()) {
                    if (FetchData.isFetchingSendClick()) {
                        // Results come back in onFetchCompleted, since this activity is passed as
                        // the listener.
                        DataHelper.getAllFiles(this, true, this)
                    } else {
                        showShareLoadingInteruption(this, this)
                    }
                } else {
                    Toast.makeText(this, "Please wait while fetching all device data..", Toast.LENGTH_LONG).show()
                }
            } else if (binding.txtShare.text == resources.getString(com.evdadex.R.string.next) ||
                binding.txtSharePs.text == resources.getString(com.evdadex.R.string.next)
            ) {
                onBackPressed()
            }
        } else if (v?.id == R.id.txt_cancel) {
            logGAEvents(this, "Send_Files_Cancel")
            if (sendViewModel.getSelection()) showCancelSelectionDialog() else finish()
        } else if (v?.id == R.id.rl_pause_resume || v?.id == R.id.txt_pause_btn) {
            // Only status 1 toggles pause; on other statuses this button does nothing.
            if (status == 1) {
                timer?.cancel()
                // Flips the static TransferHelper.isResumed flag and sends the new value to the
                // other side so both ends agree.
                TransferHelper.isResumed = !TransferHelper.isResumed
                DataShare.getInstance(this).sendMessageToReceiver(TransferHelper.isResumed)
                if (!TransferHelper.isResumed) {
                    timer?.cancel()
                    showTransferPauseDialog(this)
                } else {
                    setEstimateTimer()
                }
                // true sets both labels to the paused string, false to the resume string.
                updateResumedUI(TransferHelper.isResumed)
            }
        } else if (v?.id == R.id.txt_stop_single || v?.id == R.id.txt_stop) {
            logGAEvents(this, "Transfer_Cancel_By_User")
            onBackPressed()
        } else if (v?.id == R.id.rl_global_share) {
            val inte = Intent(this, PoleShareTutorialActivity::class.java)
            startActivity(inte)
        } else if (v?.id == R.id.iv_file_view_type) {
            // Same toggle as onMenuItemClick; both read and write sharingViewType, but each
            // control updates only its own icon.
            if (sharingViewType == 0) {
                sharingViewType = 1
                binding.ivFileViewType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_folder_view_type))
                replaceFragment(CategoryFragment())
            } else {
                sharingViewType = 0
                binding.ivFileViewType.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_file_view_type))
                replaceFragment(SingleSharingFragment())
            }
        }
    }

    private fun updateResumedUI(resumed: Boolean) {
        // Both texts always get the same string: paused for true, resume for false.
        binding.txtPauseBtn.text = resources.getString(if (resumed) com.evdadex.R.string.paused else com.evdadex.R.string.resume)
        binding.txtPauseResume.text = resources.getString(if (!resumed) com.evdadex.R.string.resume else com.evdadex.R.string.paused)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        // Resets the shared flag so a later transfer does not start paused; selection state and
        // fetched data are cleared too.
        TransferHelper.isResumed = true
        sendViewModel.setSelection(false)
        firstPaused = false
        FetchData.clearAll()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverPauseBroadcastReceiver)
    }

    /**
     * Called directly from onCreate when permission is already held, or later through
     * verifyPermission.
     */
    override fun onPermissionGranted() {
        FetchData.fetchAllData(this)
        addFragment(CategoryFragment())
    }

    override fun onSendPermissionGranted() {}

    /**
     * false means no files were chosen, so only a toast shows.
     */
    override fun onFetchCompleted(isShareDataAvaible: Boolean) {
        if (isShareDataAvaible) {
            if (chatBoardPlateType != null) {
                if (chatBoardPlateType == "ChatBoard-staringtype-plateform_android") {
                    androidPlatformSelected(true)
                } else if (chatBoardPlateType == "ChatBoard-staringtype-plateform_ios") {
                    iosPlatformSelected(true)
                }
            } else {
                chooseSharingPlatform(true, this)
            }
        } else {
            Toast.makeText(this, "Select Files First", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Records ANDROID_SENDER, hands off to SenderDeviceActivity and closes this screen; isSender
     * is not read.
     */
    override fun androidPlatformSelected(isSender: Boolean) {
        PlatformHelper.setSharingPlatform(AppConstant.ANDROID_SENDER)
        val intent = Intent(this, SenderDeviceActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun iosPlatformSelected(isSender: Boolean) {
        // Without a purchase the rewarded prompt decides: onFeatureAccess continues to the iOS
        // flow, while onCrossAccess leaves the user on this screen.
        if (!Slave.hasPurchased(this)) {
            RewardedUtils(this).showRewardedAndContinuePrompt(
                "REWARDED_FEATURE_2",
                com.evdadex.R.drawable.app_icon,
                object : RewardedUtils.RewardedContinueCallback {
                    override fun onFeatureAccess() {
                       openNextActivity()
                    }

                    override fun onCrossAccess() {

                    }
                })
        } else {
            openNextActivity()
        }
    }

    /**
     * Records IOS_SENDER in PlatformHelper before opening ReceiverShareActivity with
     * isSingleSharing true, then closes this screen.
     */
    private fun openNextActivity() {
        PlatformHelper.setSharingPlatform(AppConstant.IOS_SENDER)
        val intent = Intent(this, ReceiverShareActivity::class.java).putExtra("isSingleSharing", true)
        startActivity(intent)
        finish()
    }

    /**
     * Positive button of the interruption dialog shown from onClick; runs the fetch that was held
     * back there.
     */
    override fun onPositiveButton() {
        DataHelper.getAllFiles(this, true, this)
    }

    override fun onCancel() {}

    override fun onDismissPlatform() {}

    /**
     * Mirrors the ivFileViewType toggle but swaps the menu item's icon; it returns true for every
     * item, handled or not.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_sharing_type) {
            if (sharingViewType == 0) {
                sharingViewType = 1
                item?.setIcon(R.drawable.ic_folder_view_type)
                replaceFragment(CategoryFragment())
            } else {
                sharingViewType = 0
                item?.setIcon(R.drawable.ic_file_view_type)
                replaceFragment(SingleSharingFragment())
            }
        }
        return true
    }


}
