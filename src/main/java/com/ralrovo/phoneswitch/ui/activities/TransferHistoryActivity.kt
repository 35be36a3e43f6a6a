/*
 * Hosts one of three screens chosen from the launching intent: single-file sending, the phone
 * clone dashboard, or transfer history. For ACTION_SEND and ACTION_SEND_MULTIPLE intents it turns
 * each stream Uri into a File outside the app's own data directory, wraps the files in catData,
 * and once write-settings, location and storage permissions all hold, fetches them through
 * DataHelper with this activity as listener. The fetch calls back onFetchCompleted, which may gate
 * large selections behind a rewarded prompt before choosing the Android or iOS sending path
 * through the platform listener methods. A local "Sharing-initialized" broadcast then sets
 * DataHelper.sharingStatus and opens SendActivity, while selection size from MainViewModel shows
 * or hides the bottom selection bar.
 */
package com.ralrovo.phoneswitch.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.example.transferdatamodel.models.CategoryData
import com.ralrovo.phoneswitch.singlesharing.ui.fragments.SingleFileTransferFragment
import com.ralrovo.phoneswitch.singlesharing.ui.fragments.TransferHistoryFragment
import com.ralrovo.phoneswitch.singlesharing.viewmodel.MainViewModel
import com.ralrovo.phoneswitch.ui.activities.dashboard.DashboardActivity
import com.ralrovo.phoneswitch.ui.activities.send.SendActivity
import com.ralrovo.phoneswitch.ui.interfaces.OnFetchAllFilesListener
import com.ralrovo.phoneswitch.ui.interfaces.PlatformActionListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.FetchData
import com.ralrovo.phoneswitch.util.SingleFileDataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityTransferHistoryBinding
import com.evdadex.share.Helper.PlatformHelper
import com.evdadex.share.activity.ReceiverShareActivity
import com.evdadex.share.activity.SenderDeviceActivity
import com.evdadex.share.interfaces.DialogActionListner
import com.evdadex.share.util.AppConstant
import com.evdadex.share.util.DebugLogger

import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Slave

import java.io.File
import java.util.ArrayList
import java.util.Objects

class TransferHistoryActivity : BaseActivity(), View.OnClickListener,
    OnFetchAllFilesListener, PlatformActionListener {

    /**
     * Backing field for the view binding, set in onCreate; the binding getter throws a
     * NullPointerException if used before that.
     */
    private var _binding: ActivityTransferHistoryBinding? = null
    private val binding get() = _binding!!

    private var mainViewModel: MainViewModel? = null

    private var cancelSelection: ImageView? = null
    private var txtSelectedData: TextView? = null
    private var textViewBtnSend: TextView? = null

    /**
     * Set true each time sharingPermissionDialog is shown and false once an external share fetch
     * starts; onResume reads it to clear AppOpenAdsHandler.fromActivity after the user comes back.
     */
    private var isPermissionAsk = false
    /**
     * True while an external share is waiting for permissions, so onResume can start the fetch
     * once they are granted.
     */
    private var isExternalFileShring = false
    /**
     * Category data built from the files shared in by another app; kept so the deferred fetch in
     * onResume can use it.
     */
    private var catData: CategoryData? = null
    /**
     * Comes from the launching intent; "ChatBoard-staringtype-plateform_android" sends straight to
     * the Android path, any other non-null value to the iOS path, and null shows the platform
     * chooser.
     */
    private var chatBoardPlateType: String? = null
    /**
     * Only created for share intents, and unregistered in onDestroy.
     */
    private var receiverShareBroadcastReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityTransferHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model must exist before onCheckIntent, because the observers set up there read
        // mainViewModel.
        mainViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        mainViewModel?.attach(this)

        cancelSelection = findViewById(R.id.iv_cancel_selection)
        textViewBtnSend = findViewById(R.id.btn_send_files)

        cancelSelection?.setOnClickListener(this)
        textViewBtnSend?.setOnClickListener(this)

        txtSelectedData = findViewById(R.id.txt_selected_data)
        // Runs after txtSelectedData is found, since the size observer registered inside writes to
        // that view.
        onCheckIntent()
        setSupportActionBar(binding.toolbar)
        binding.adsbanner.addView(
            AHandler.getInstance().getBannerHeader(this, "transferfile")
        )
        AHandler.getInstance().showFullAds(this, false)
    }

    private fun onCheckIntent() {
        // The dashboard extra picks the screen, but both share actions override it with
        // "DASHBOARD_SEND_FILES_TYPE"; any other value falls through to the history screen.
        var type: String? = intent.getStringExtra("DASHBOARD_FILE_TYPE")
        chatBoardPlateType = intent.getStringExtra("ChatBoard-staringtype-plateform")

        val action = intent.action
        val mimeType = intent.type
        val host = intent.scheme
        // A share without storage permission returns here, before any fragment is added or any
        // receiver is registered.
        if ((Intent.ACTION_SEND == action || Intent.ACTION_SEND_MULTIPLE == action)) {
            if (!checkStoragePermission()) {
                showADialog(
                    "Permission denied!!",
                    "Restart",
                    "Cancel",
                    object : BaseActivity.ADialogClicked {
                        override fun onNegativeClicked(dialog: DialogInterface?) {
                        }

                        override fun onPositiveClicked(dialog: DialogInterface?) {
                        }
                    })
                return
            }
        }

        // A share intent with a null MIME type skips this branch and the screen is chosen from the
        // extra alone.
        if (Intent.ACTION_SEND == action && mimeType != null) {
            System.out.println("SenderDeviceActivity.checkIntent  1111")
            type = "DASHBOARD_SEND_FILES_TYPE"
            AppOpenAdsHandler.fromActivity = false
            AHandler.getInstance().v2CallOnBGLaunch(this)
            // Maps the SharingType extra to DataHelper.sharingStatus: "Resume" gives 0, "Send"
            // gives 1, and anything else, including a missing extra, gives 2; each case then opens
            // SendActivity.
            receiverShareBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    DebugLogger.d(
                        "TransferHistoryActivity",
                        "receiverShareBroadcastReceiver " + intent?.getStringExtra("SharingType")
                    )
                    if (intent != null && intent?.getStringExtra("SharingType")
                            .equals("Resume")
                    ) {
                        DataHelper.sharingStatus.value = 0
                    } else if (intent != null && intent?.getStringExtra("SharingType")
                            ?.equals("Send") == true
                    ) {
                        DataHelper.sharingStatus.value = 1
                    } else {
                        DataHelper.sharingStatus.value = 2
                    }
                    startActivity(
                        Intent(
                            this@TransferHistoryActivity,
                            SendActivity::class.java
                        )
                    )

                }
            }
            // Registered before handleSingleFile starts the fetch, so the receiver is in place
            // before sharing can begin.
            LocalBroadcastManager.getInstance(this).registerReceiver(
                receiverShareBroadcastReceiver!!, IntentFilter("Sharing-initialized")
            )
            handleSingleFile(intent)
        } else if (Intent.ACTION_SEND_MULTIPLE == action && mimeType != null) {
            type = "DASHBOARD_SEND_FILES_TYPE"
            // Same SharingType mapping as the single-file receiver: "Resume" gives 0, "Send" gives
            // 1, everything else 2.
            receiverShareBroadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    DebugLogger.d(
                        "TransferHistoryActivity",
                        "receiverShareBroadcastReceiver " + intent?.getStringExtra("SharingType")
                    )
                    if (intent != null && intent?.getStringExtra("SharingType")
                            .equals("Resume")
                    ) {
                        DataHelper.sharingStatus.value = 0
                    } else if (intent != null && intent?.getStringExtra("SharingType")
                            ?.equals("Send") == true
                    ) {
                        DataHelper.sharingStatus.value = 1
                    } else {
                        DataHelper.sharingStatus.value = 2
                    }
                    startActivity(
                        Intent(
                            this@TransferHistoryActivity,
                            SendActivity::class.java
                        )
                    )

                }
            }
            System.out.println("SenderDeviceActivity.checkIntent  2222")
            AppOpenAdsHandler.fromActivity = false
            AHandler.getInstance().v2CallOnBGLaunch(this)
            if (receiverShareBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    receiverShareBroadcastReceiver!!, IntentFilter("Sharing-initialized")
                )
            }

            handleMultipleFiles(intent)
        }
        // Only the send and clone screens observe the selection; the history screen leaves the
        // selection bar as the layout sets it.
        if ("DASHBOARD_SEND_FILES_TYPE" == type) {
            binding.toolbar.title = ""
            binding.titleText.setText(getString(com.evdadex.R.string.send_files))

            addHistoryFragment(SingleFileTransferFragment())

            observeClearAllSelection()
            observeTotalSelectedSize()
        } else if ("DASHBOARD_PHONE_SWITCH_TYPE" == type) {
            binding.toolbar.title = ""
            binding.titleText.setText(getString(com.evdadex.R.string.clone_phone))

            // DashboardActivity is passed to addHistoryFragment, so it is used as a Fragment here;
            // the platform type must be set before the fragment is added.
            val dashFragment = DashboardActivity()
            if (chatBoardPlateType != null) {
                dashFragment.initChatBoardPlateForm(chatBoardPlateType!!)
            }
            addHistoryFragment(dashFragment)

            observeClearAllSelection()
            observeTotalSelectedSize()
        } else {
            binding.toolbar.title = ""
            binding.titleText.setText(getString(com.evdadex.R.string.history))

            addHistoryFragment(TransferHistoryFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        if (isPermissionAsk) {
            AppOpenAdsHandler.fromActivity = false
        }

        // Reloads all data on every resume while storage permission holds, so files added while
        // the activity was paused are picked up.
        if (checkStoragePermission()) {
            SingleFileDataHelper.isStoragePermission = true
            FetchData.fetchAllData(this)
        }

        // Resumes a share from another app that was waiting on permissions. isExternalFileShring
        // is cleared before each fetch, so this does not send twice.
        if (isExternalFileShring && Settings.System.canWrite(this)
            && checkLocationPermission() && checkStoragePermission()
        ) {
            isExternalFileShring = false
            if (catData != null) {
                DataHelper.getAllExternalFiles(this, catData!!, false, this)
            }
        }
    }

    private fun observeClearAllSelection() {
        // Only a true value hides the bar; false leaves its visibility as it was.
        mainViewModel?.getClearSelection()?.observe(this) { clearSelection ->
            if (clearSelection) {
                binding.rlSelectedSize.visibility = View.GONE
            }
        }
    }

    private fun observeTotalSelectedSize() {
        // Expects "count | size"; for example "3 | 12 MB" splits into "3 " and " 12 MB", shows "3
        // Items |  12 MB" and, since the count 3 is not 0, shows the bar. The value must contain a
        // "|" and begin with a number followed by a space, or the indexing or toInt throws.
        mainViewModel?.getSingleFileSelectedSize()?.observe(this) { s ->
            DebugLogger.d("MainActivity", "TotalFileSize: $s")
            val list = s.split("|")
            val listSize = list[0].split(" ")
            if (list.isNotEmpty()) {
                txtSelectedData?.text = list[0] + " Items | " + list[1]

                if (listSize.isNotEmpty()) {
                    if (listSize[0].toInt() == 0) {
                        binding.rlSelectedSize.visibility = View.GONE
                    } else {
                        binding.rlSelectedSize.visibility = View.VISIBLE
                    }
                }

                print("observeTotalSelectedSize 00  " + txtSelectedData?.text + "  " + s + "  " + listSize[0] + "   " + listSize[0].toInt())
            }
        }
    }

    /**
     * Each call replaces whatever sits in the container, tagged with the fragment's simple class
     * name.
     */
    private fun addHistoryFragment(fragment: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()

        // Replace, not add, so a fragment restored after the activity is recreated does not stay
        // under the new one
        transaction.replace(
            R.id.container_history,
            fragment,
            fragment.javaClass.simpleName
        )
        // commitAllowingStateLoss lets the commit run even after state is saved, at the cost that
        // the change may be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Returns false even after the home button is handled.
        return false
    }

    /**
     * Purchasers go straight to sharing; everyone else is limited to Slave.ETC_1 items. A blank
     * ETC_1 keeps the limit at 0, so any selection prompts, and a non-numeric value makes it 10.
     * With ETC_1 "5", 6 selected items show the rewarded prompt while 5 share directly. isShare is
     * not read.
     */
    override fun onFetchCompleted(isShare: Boolean) {
        if (Slave.hasPurchased(this)) {
            onSharingSingleFileDataWithPlateType()
        } else {
            var limitFileTansfer = 0
            try {
                if (Slave.ETC_1 != null && Slave.ETC_1 != "" && Slave.ETC_1.isNotEmpty()) {
                    limitFileTansfer = Slave.ETC_1.toInt()
                }
            } catch (e: Exception) {
                limitFileTansfer = 10
            }
            if (SingleFileDataHelper.totalSelectedItems > limitFileTansfer) {
                val rewardedUtils = RewardedUtils(this)
                rewardedUtils.showRewardedAndContinuePrompt(
                    "REWARDED_FEATURE_3",
                    com.evdadex.R.drawable.app_icon,
                    object : RewardedUtils.RewardedContinueCallback {
                        override fun onFeatureAccess() {
                            //rewarded
                            onSharingSingleFileDataWithPlateType()
                        }

                        // Cancelling the prompt leaves the selection and screen unchanged.
                        override fun onCrossAccess() {
                            //cancel
                        }
                    }
                )
            } else {
                onSharingSingleFileDataWithPlateType()
            }
        }
    }

    /**
     * Skips the chooser when the launching intent already named a platform.
     */
    private fun onSharingSingleFileDataWithPlateType() {
        // start sharing
        if (chatBoardPlateType != null) {
            if (chatBoardPlateType.equals("ChatBoard-staringtype-plateform_android")) {
                androidPlatformSelected(true)
            } else {
                iosPlatformSelected(true)
            }
        } else {
            chooseSharingPlatform(true, this)
        }
    }

    /**
     * Clearing the selection, hiding the bar and resetting isExternalFileShring after launch stops
     * onResume from fetching the shared files again.
     */
    override fun androidPlatformSelected(isSender: Boolean) {
        PlatformHelper.setSharingPlatform(AppConstant.ANDROID_SENDER)
        startActivity(Intent(this, SenderDeviceActivity::class.java))
        SingleFileDataHelper.clearAllSingleFileSelection()
        binding.rlSelectedSize.visibility = View.GONE
        isExternalFileShring = false
    }

    /**
     * The iOS path opens ReceiverShareActivity with isSingleSharing false, then clears the
     * selection the same way as the Android path.
     */
    override fun iosPlatformSelected(isSender: Boolean) {
        PlatformHelper.setSharingPlatform(AppConstant.IOS_SENDER)
        startActivity(
            Intent(this, ReceiverShareActivity::class.java).putExtra(
                "isSingleSharing", false
            )
        )
        SingleFileDataHelper.clearAllSingleFileSelection()
        binding.rlSelectedSize.visibility = View.GONE
        isExternalFileShring = false
    }

    /**
     * Closing the platform chooser without choosing ends this activity.
     */
    override fun onDismissPlatform() {
        finish()
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.iv_cancel_selection) {
            SingleFileDataHelper.clearAllSingleFileSelection()
        } else if (view?.id == R.id.btn_send_files) {
            onSendDataClick()
        }
    }

    /**
     * Sending needs write-settings, location and storage permissions. The text check matches what
     * the size observer shows for "0 | 0 Bytes", so an empty selection gives a toast instead of a
     * fetch. If permissions are missing only the dialog is shown; onResume does not retry this
     * path, so the button must be pressed again.
     */
    private fun onSendDataClick() {
        if (Settings.System.canWrite(this)
            && checkLocationPermission() && checkStoragePermission()
        ) {
            if (txtSelectedData?.text.toString() != "0  Items |  0 Bytes") {
                DataHelper.getAllFiles(this, false, this)
            } else {
                Toast.makeText(this, "Select Files First", Toast.LENGTH_SHORT).show()
            }
        } else {
            isPermissionAsk = true
            sharingPermissionDialog(REQUEST_SEND_LOCATION_CODE)
        }
    }

    /**
     * Asks for storage permission with REQUEST_STORAGE_CODE.
     */
    fun requestPermission() {
        requestStoragePermission(REQUEST_STORAGE_CODE)
    }

    /**
     * Leaves out the isSelection extra, so ViewAllMediaActivity gets whatever default it reads for
     * a missing value.
     */
    fun openDetail(folderPath: String, folderName: String, categoryName: String) {
        val intent = Intent(this, ViewAllMediaActivity::class.java)
            .putExtra("folderPath", folderPath)
            .putExtra("folderName", folderName)
            .putExtra("categoryName", categoryName)
        startActivity(intent)
    }

    fun openDetail(folderPath: String, folderName: String, categoryName: String, isSelection: Boolean) {
        val intent = Intent(this, ViewAllMediaActivity::class.java)
            .putExtra("folderPath", folderPath)
            .putExtra("folderName", folderName)
            .putExtra("categoryName", categoryName)
            .putExtra("isSelection", isSelection)
        startActivity(intent)
    }

    /**
     * A missing EXTRA_STREAM Uri, or one that cannot be resolved to an existing file outside the
     * app data directory, ends in noDataFound and finishes the activity.
     */
    fun handleSingleFile(intent: Intent) {
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)

        println("SenderDeviceActivity.handleSingleFile  $uri")
        if (uri == null) {
            noDataFound()
            return
        }
        val file = readFileFromUri(this, uri)
        if (file != null && file.exists()) {
            val srcList: ArrayList<File> = ArrayList()
            srcList.add(file)
            catData = FetchData.observerFetchExternaSharedFiles(this, srcList)
            isExternalFileShring = true
            onSendExternalFileData()
        } else {
            noDataFound()
        }
    }

    /**
     * Uris that cannot be resolved are dropped silently; noDataFound is used only when the list
     * itself is null or empty, so a list whose files all fail still reaches
     * observerFetchExternaSharedFiles with an empty list.
     */
    fun handleMultipleFiles(intent: Intent) {
        val uris: List<Uri>? = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)

        println("SenderDeviceActivity.handleMultipleFiles  $uris")
        if (uris == null || uris.size == 0) {
            noDataFound()
        } else {
            val filesList: ArrayList<File> = ArrayList()
            for (uri in uris) {
                val file = readFileFromUri(this, uri)
                if (file != null && file.exists()) {
                    filesList.add(file)
                }
            }

            catData = FetchData.observerFetchExternaSharedFiles(this, filesList)
            isExternalFileShring = true
            onSendExternalFileData()
        }
    }

    /**
     * With all permissions granted the fetch starts at once; otherwise isExternalFileShring stays
     * true and onResume starts the fetch after the user grants them.
     */
    private fun onSendExternalFileData() {
        if (Settings.System.canWrite(this)
            && checkLocationPermission() && checkStoragePermission()
        ) {
            isPermissionAsk = false
            isExternalFileShring = false
            if (catData != null) {
                DataHelper.getAllExternalFiles(this, catData!!, false, this)
            }
        } else {
            isPermissionAsk = true
            sharingPermissionDialog(REQUEST_SEND_LOCATION_CODE)
        }
    }

    /**
     * Both the retry and cancel actions finish the activity, since there is nothing to send.
     */
    private fun noDataFound() {
        showAlertErrorString(
            com.galrifen.poleshare.R.string.file_not_exist,
            com.galrifen.poleshare.R.string.retry, object : DialogActionListner {
                override fun onPositiveButton() {
                    finish()
                }

                override fun onCancel() {
                    finish()
                }
            })
    }

    /**
     * A "file" Uri is used by its path directly. Any other Uri is queried for the MediaStore DATA
     * column, limited to rows with a bucket name and sorted newest first, and the first row's path
     * is taken. No row, a missing column or an empty path gives null, and every result still
     * passes through outsideAppDataDir.
     */
    private fun readFileFromUri(context: Context, uri: Uri): File? {
        if ("file" == uri.scheme) {
            return outsideAppDataDir(context, File(uri.path!!))
        }

        var allPath: String? = null
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN
        )

        var cursor =
            context.contentResolver.query(
                uri, projection,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " IS NOT NULL",
                null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC"
            )

        if (cursor != null && cursor.moveToNext()) {
            try {
                val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                allPath = cursor.getString(column_index)
                println("SenderDeviceActivity.Create Filedata  $allPath")
            } catch (e: Exception) {
                e.printStackTrace()
                println("SenderDeviceActivity.Create Catch   $e")
            }
        }
        // The cursor is closed whether or not a row was read.
        if (cursor != null) {
            cursor.close()
            cursor = null
        }
        // Objects.requireNonNull cannot fail here because the empty check has already ruled out
        // null.
        return if (!TextUtils.isEmpty(allPath)) outsideAppDataDir(
            context,
            File(
                Objects.requireNonNull<String>(
                    allPath
                )
            )
        ) else null
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. With a
     * data dir of "/data/data/app", "/data/data/app/files/a" gives null while "/data/data/app2/a"
     * is kept, because the separator is appended before the prefix test. Any IOException or
     * SecurityException from resolving also gives null.
     */
    private fun outsideAppDataDir(context: Context, file: File): File? {
        return try {
            val dataDir = File(context.applicationInfo.dataDir).canonicalFile
            val target = file.canonicalFile
            if (target.path == dataDir.path || target.path.startsWith(dataDir.path + File.separator)) {
                null
            } else {
                target
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Unregisters the receiver only if a share intent created one, then drops the reference.
     */
    override fun onDestroy() {
        receiverShareBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        receiverShareBroadcastReceiver = null
        super.onDestroy()
    }


    /**
     * With the selection bar showing and a non-empty selection, back asks to cancel the transfer
     * instead of leaving.
     */
    override fun onBackPressed() {
        if (binding.rlSelectedSize.visibility == View.VISIBLE && txtSelectedData?.text.toString() != "0  Items |  0 Bytes") {
            showCancelTransferDialog(this, false)
        } else {
            super.onBackPressed()
        }
    }
}
