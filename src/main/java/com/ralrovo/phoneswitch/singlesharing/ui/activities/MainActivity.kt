/*
 * Runs the dashboard screen. It shows device storage figures and sends taps and incoming local
 * broadcasts to the send, receive, history and FAQ screens. Receiving and sending wait until
 * write-settings, storage and location access are held. In onCreate, the binding, the view models
 * and both local receivers must exist before initialize, callMapper and checkIntent run, and
 * initialize assigns mediaPreferences before checkIntent reads it. onResume refreshes the storage
 * observers and the shared file scan each time the screen returns, while sharing flows end in
 * chooseSharingPlatform, whose answer comes back through androidPlatformSelected or
 * iosPlatformSelected.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.calldorado.Calldorado
import com.example.transferdatamodel.models.CategoryData
import com.ralrovo.phoneswitch.singlesharing.viewmodel.MainViewModel
import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.ui.activities.NotificationActivity
import com.ralrovo.phoneswitch.ui.activities.TransferHistoryActivity
import com.ralrovo.phoneswitch.ui.activities.dashboard.DashboardModel
import com.ralrovo.phoneswitch.ui.activities.send.SendActivity
import com.ralrovo.phoneswitch.ui.adapters.DashboardAdapter
import com.ralrovo.phoneswitch.ui.interfaces.OnFetchAllFilesListener
import com.ralrovo.phoneswitch.ui.interfaces.PlatformActionListener
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.FetchData
import com.ralrovo.phoneswitch.util.MediaPreferences
import com.ralrovo.phoneswitch.util.SingleFileDataHelper
import com.ralrovo.phoneswitch.webview.FAQActivity
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityMainNewBinding
import com.evdadex.share.Helper.PlatformHelper
import com.evdadex.share.activity.ReceiverShareActivity
import com.evdadex.share.activity.SenderDeviceActivity
import com.evdadex.share.util.AppConstant
import com.evdadex.share.util.DebugLogger

import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import engine.app.inapp.InAppUpdateManager
import engine.app.listener.InAppUpdateListener
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.DataHubConstant
import engine.app.server.v2.DataHubPreference
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils
import engine.app.utils.WebViewActivity

import kotlin.jvm.internal.Ref

/**
 * Also serves as the listener for in-app update results, view clicks, the file collection and the
 * platform chooser, so all of those callbacks land in this one instance.
 */
class MainActivity : BaseActivity(), InAppUpdateListener, View.OnClickListener, OnFetchAllFilesListener, PlatformActionListener {
    private var mediaPreferences: MediaPreferences? = null
    private var inAppUpdateManager: InAppUpdateManager? = null
    private var toggle: ActionBarDrawerToggle? = null
    private lateinit var dashboardModel: DashboardModel
    /**
     * Scales the width from 0 to full size around the right edge (pivot x at 1 of its own width)
     * and the vertical center, leaving the height unchanged; animScaleDown runs the same scale in
     * reverse.
     */
    val animScaleUp = ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f)
    val animScaleDown = ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f)
    var animDuration = 2000;
    private var dashboardList: ArrayList<String>? = null
    private var dashboardAdapter: DashboardAdapter? = null
    private var mainViewModel: MainViewModel? = null
    private var isExternalFileShring = false
    /**
     * Counts phone-permission denials and started overlay requests and is persisted through
     * DataHubPreference; once it passes 2, neither request is started at launch.
     */
    private var cdoCount = 0
    private var dataHubPreference: DataHubPreference? = null
    private var receiverShareBroadcastReceiver: BroadcastReceiver? = null
    private var receiverChatBoardBroadcastReceiver: BroadcastReceiver? = null
    private var calldoRadoPage: String? = null
    /**
     * Set from the launch intent in callMapper; when true, onUpdateNotAvailable skips the launch
     * ad.
     */
    private var isFromCalldoRado = false
    /**
     * Lets showImportNotiView display the pending-import banner once per creation; it is cleared
     * the first time the banner is shown.
     */
    private var isFromOncreate = false
    /**
     * True while the chat board bubble slides in, waits and slides out; onClick ignores
     * floatChatBoard taps during that time.
     */
    private var isChatBoardAnim = false

    private lateinit var mPreference: MediaPreferences
    private var animation: Animation? = null

    private var txtSelectedData: TextView? = null
    private var menu: Menu? = null
    /**
     * Set whenever a permission dialog is shown instead of continuing, so onResume knows the user
     * is coming back from that request.
     */
    private var isPermissionAsk: Boolean = false
    /**
     * Nulled in onDestroy; every later use goes through binding?., so delayed callbacks that fire
     * after destruction change nothing.
     */
    private var binding: ActivityMainNewBinding? = null


    /**
     * Runs one show cycle of the chat board bubble. It becomes visible 500 ms after the slide-in
     * starts, and 2500 ms after the slide-in ends addScaleDown slides it out again.
     */
    fun addScaleUp() {

        // Set before anything starts, so a tap on floatChatBoard during the cycle is dropped in
        // onClick.
        isChatBoardAnim = true
        var animation : Animation= AnimationUtils.loadAnimation(this,R.anim.slide_right_to_left)

        Handler().postDelayed({
            binding?.lChatAnim?.visibility = View.VISIBLE
        }, 500)
        animation.setAnimationListener(object :
            Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }
            override fun onAnimationEnd(animation: Animation?) {
                Handler().postDelayed({
                    addScaleDown()
                }, 2500)
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        // The listener is attached before the start, so onAnimationEnd fires for this run and the
        // slide-out follows.
        binding?.lChatAnim?.startAnimation(animation)

    }

    /**
     * Second half of the cycle started by addScaleUp. When it ends, the bubble is hidden and
     * isChatBoardAnim is cleared, which makes the chat board button respond again.
     */
    fun addScaleDown(){
        var animation : Animation= AnimationUtils.loadAnimation(this,R.anim.slideleft_to_right)

        binding?.lChatAnim?.startAnimation(animation)
        animation.setAnimationListener(object :
            Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }
            override fun onAnimationEnd(animation: Animation?) {
                binding?.lChatAnim?.visibility = View.GONE
                isChatBoardAnim = false
            }
            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainNewBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        val window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // statusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which
        // is why the flag is added first.
        window.statusBarColor = this.getColor(R.color.color_b4e4ff)

        mPreference = MediaPreferences(this)
        txtSelectedData = findViewById<TextView>(R.id.txt_selected_data)
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // The view model is attached to this activity before any observer reads from it.
        mainViewModel?.attach(this)
        isFromOncreate = true

        // Maps the SharingType extra to DataHelper.sharingStatus: "Resume" gives 0, "Send" gives
        // 1, and any other value or a missing extra gives 2. SendActivity starts in every case,
        // after the status has been set.
        receiverShareBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                DebugLogger.d(MainActivity::class.java.simpleName, "receiverShareBroadcastReceiver ${intent?.getStringExtra("SharingType")}")
                val data = intent?.getStringExtra("SharingType")
                if (data != null) {
                    when (data) {
                        "Resume" -> {
                            DataHelper.sharingStatus.value = 0
                        }

                        "Send" -> {
                            DataHelper.sharingStatus.value = 1
                        }

                        else -> {
                            DataHelper.sharingStatus.value = 2
                        }
                    }
                } else {
                    DataHelper.sharingStatus.value = 2
                }
                startActivity(Intent(this@MainActivity, SendActivity::class.java))
            }
        }

        // Registered only with the local broadcast manager, so only in-process broadcasts with
        // action Sharing-initialized arrive; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiverShareBroadcastReceiver)!!, IntentFilter("Sharing-initialized"));
        initChatBoardReceiver()

        // initialize must run before checkIntent: it creates mediaPreferences, which
        // callInitCalldoardo checks for null.
        initialize()
        observeClearAllSelection()
        callMapper()

        checkIntent()

    }

    /**
     * Loads the persisted counter and asks for phone permissions only while the count is at most
     * 2, then lets callInitCalldoardo choose between the overlay request and the banner. For
     * example, with a stored count of 3 and no phone permission, nothing is requested and only the
     * banner visibility changes.
     */
    private fun checkIntent() {

        dataHubPreference = DataHubPreference(this)

        cdoCount = dataHubPreference!!.getCdoCount()

        if (!isCallPhonePermissionGranted() && (cdoCount <= 2)) {
            requestCallPhonePermission(186)
        }

        callInitCalldoardo()


    }

    /**
     * Routes chat board broadcasts by their ChatBoardSharingType extra. The phone switch and
     * send-files types open the history screen filtered by DASHBOARD_FILE_TYPE, the history type
     * opens it unfiltered, and the receiving type runs the permission checks before opening a
     * receiver screen. Any other value, or a missing extra, is ignored.
     */
    private fun initChatBoardReceiver() {


        receiverChatBoardBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                DebugLogger.d(MainActivity::class.java.simpleName, "receiverChatBoardBroadcastReceiver ${intent?.getStringExtra("ChatBoardSharingType")}")

                when (intent?.getStringExtra("ChatBoardSharingType")) {

                    "ChatBoardSharingType_ps" -> {
                        startActivity(Intent(this@MainActivity,TransferHistoryActivity::class.java).putExtra("DASHBOARD_FILE_TYPE","DASHBOARD_PHONE_SWITCH_TYPE"))
                    }

                    "ChatBoardSharingType_silgle_file_sharing" -> {


                        val plateform = intent?.getStringExtra("ChatBoard-staringtype-plateform")
                        // The platform extra is passed on unchanged, even when it is null.
                        startActivity(Intent(this@MainActivity,TransferHistoryActivity::class.java).putExtra("DASHBOARD_FILE_TYPE","DASHBOARD_SEND_FILES_TYPE").putExtra("ChatBoard-staringtype-plateform",plateform))

                    }
                    "ChatBoardSharingType_history" -> {
                        startActivity(Intent(this@MainActivity,TransferHistoryActivity::class.java))
                    }
                    "ChatBoardSharingType_receiving" -> {
                        var plateform = intent?.getStringExtra("ChatBoard-staringtype-plateform")
                        // Without a platform extra the receiving request is dropped.
                        plateform?.let { onOpenChatBoardReceivingType(it) }
                    }
                }
            }
        }

        // Like the sharing receiver, this one is local-only and is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiverChatBoardBroadcastReceiver)!!, IntentFilter("ChatBoard-Sharing-initialized"));

    }

    /**
     * Both branches apply the same rule. Receiving needs write-settings, storage and location
     * access. If any is missing, dialog 103 is shown and isPermissionAsk is set so onResume can
     * react when the user returns. A full-screen ad is requested in every case.
     */
    private fun onOpenChatBoardReceivingType(plateform:String) {

        if(SingleFileDataHelper.isStoragePermission){
            if (Settings.System.canWrite(this)) {
                if (checkStoragePermission() && checkLocationPermission()) {
                    isPermissionAsk = false
                    onPlateformChatBoardType(plateform)
                } else {
                    isPermissionAsk = true
                    sharingPermissionDialog(103)
                }
            } else {
                isPermissionAsk = true
                sharingPermissionDialog(103)
            }
            AHandler.getInstance().showFullAds(this, false)
        }else {
            if (Settings.System.canWrite(this)) {
                if (checkStoragePermission() && checkLocationPermission()) {
                    isPermissionAsk = false
                    onPlateformChatBoardType(plateform)
                } else {
                    isPermissionAsk = true
                    sharingPermissionDialog(103)
                }
            } else {
                isPermissionAsk = true
                sharingPermissionDialog(103)
            }
            AHandler.getInstance().showFullAds(this, false)
        }

    }

    /**
     * Opens the receiving side (isSender false) for the named platform; an unrecognised platform
     * string does nothing.
     */
    private fun onPlateformChatBoardType(plateform:String) {

        when(plateform){
            "ChatBoard-staringtype-plateform_android" -> {
                androidPlatformSelected(false)
            }
            "ChatBoard-staringtype-plateform_ios" -> {
                iosPlatformSelected(false)
            }
        }

    }


    /**
     * Starts the overlay request only when the overlay is not yet granted, the counter is at most
     * 2 and phone-state permission is held. Otherwise llCallerPro is shown while the overlay is
     * still missing and hidden once it is granted. Trace: with count 2, permission granted and no
     * overlay, the count becomes 3 and the request runs; on later launches only the banner
     * remains.
     */
    private fun callInitCalldoardo() {

        if (mediaPreferences != null && !mediaPreferences!!.isOverlayPermission && (cdoCount <= 2) && isCallPhonePermissionGranted()) {

            // The counter is raised before the request starts, so every started request uses up
            // one of the allowed tries, whatever the user answers.
            cdoCount += 1

            dataHubPreference?.setCdoCount(cdoCount)
            initAdsData()
            binding?.llCallerPro?.visibility = View.GONE
        } else {
            if(mediaPreferences != null && !mediaPreferences!!.isOverlayPermission){
                binding?.llCallerPro?.visibility = View.VISIBLE

            }else{
                binding?.llCallerPro?.visibility = View.GONE
            }

        }

    }

    /**
     * Sets up the toolbar and starts the in-app update check, whose result arrives through
     * onUpdateAvailable or onUpdateNotAvailable. It then builds the dashboard list and wires every
     * clickable view to onClick.
     */
    private fun initialize() {
        mediaPreferences = MediaPreferences(this)
        setSupportActionBar(binding?.toolbar)
        getActionBar()?.setDisplayHomeAsUpEnabled(false);
        getActionBar()?.setHomeButtonEnabled(false);

        toggle?.syncState()

        inAppUpdateManager = InAppUpdateManager(this)
        inAppUpdateManager!!.checkForAppUpdate(this)
        // addSlider must run before the observer below, because that observer reads
        // dashboardModel, a lateinit field that addSlider assigns.
        addSlider()
        // The scan stores the image and video sizes as it publishes each category, mostly after
        // the card's first binding: each publication binds the card again.
        DataHelper.mutableSendDataMap.observe(this, Observer {
            // Writing the current value back to the same LiveData notifies its observers again
            // even though the value is unchanged; a null value is not written.
            dashboardModel.getCalculatedValue().value?.let { dashboardModel.getCalculatedValue().value = it }
        })

        binding?.let {
            it.toolbar?.title = applicationContext.getString(com.evdadex.R.string.app_name_bold)
            it.adsbanner.addView(AHandler.getInstance().getBannerHeader(this,"Dashboard"))

            it.btnDashPro.setOnClickListener(this@MainActivity)
            it.ivPro.setOnClickListener(this@MainActivity)
            it.contentLayout.cardviewSendDataClick.setOnClickListener(this@MainActivity)
            it.contentLayout.cardviewReceiceDataClick.setOnClickListener(this@MainActivity)
            it.contentLayout.cardviewHistoryClick.setOnClickListener(this@MainActivity)
            it.contentLayout.cvShareInfo.setOnClickListener(this@MainActivity)
            it.contentLayout.cardviewFaqClick.setOnClickListener(this@MainActivity)
            it.ivCancelSelection.setOnClickListener(this@MainActivity)
            it.btnSendFiles.setOnClickListener(this@MainActivity)
            it.imgCallerid.setOnClickListener(this@MainActivity)
            it.imgMoreOption.setOnClickListener(this@MainActivity)
            it.floatChatBoard.setOnClickListener(this@MainActivity)
            // The chat board bubble cycle starts once here, on every creation.
            addScaleUp()
        }

    }



    /**
     * The dashboard has a single page, TYPE_VIEW_LIST, shown in a horizontal list. It is first
     * bound with "0" placeholders and 0L so it has content before the storage observers in
     * getDeviceStorage deliver real values.
     */
    fun addSlider() {
        // ViewModelProvider returns the same DashboardModel for this activity on every call, so
        // getDeviceStorage observes the instance prepared here.
        dashboardModel = ViewModelProvider(this).get(DashboardModel::class.java)
        dashboardModel.setContext(this@MainActivity)
        dashboardList = ArrayList()
        dashboardList!!.add("TYPE_VIEW_LIST")
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding?.contentLayout?.rvDashboard?.layoutManager = layoutManager
        if (dashboardList != null) {
            dashboardAdapter = DashboardAdapter(this@MainActivity, dashboardList!!)
            binding?.contentLayout?.rvDashboard?.adapter = dashboardAdapter
            dashboardAdapter?.bindData("0", "0", "0", "0", "0", "0", 0L,"0", "0", false, false)
        }
    }

    /**
     * Called on every onResume. It resets the list to its single page, splits each storage string
     * into number and unit, and rebinds the card whenever the calculated total changes. Image and
     * video sizes come from preferences only while storage permission is held; without it they are
     * "0" and the last flag is false.
     */
    private fun getDeviceStorage() {
        dashboardList?.clear()
        dashboardList?.add("TYPE_VIEW_LIST")
        var totalSpace = dashboardModel!!.getTotalSpace()
        var freeSpace = dashboardModel!!.getFreeSpace()
        var usedSpace = dashboardModel!!.getUsedSpace()
        var calculatedValue = dashboardModel!!.getCalculatedValue()
        // A LongRef gives the observer lambdas a shared holder for the latest calculated total.
        var totalSize = Ref.LongRef()
        val scrollPosition = 1
        if (totalSpace != null) {
            totalSpace!!.observe(this@MainActivity, Observer {
                // Splits a value such as "64 GB" into "64" for the count view and "GB" for the
                // unit view. With no space, or with more than one space, the unit view keeps its
                // old text.
                val tot = it.split(" ")

                binding?.contentLayout?.totalSpaceCountdash?.text = tot[0]
                if (tot.size == 2) {
                    binding?.contentLayout?.totalSpaceSizedash?.text = tot[1]
                }
            })
        }
        if (freeSpace != null) {
            freeSpace!!.observe(this@MainActivity, Observer {
                val fr = it.split(" ")
                binding?.contentLayout?.freeSpaceCountdash?.text = fr[0]
                if (fr.size == 2) {
                    binding?.contentLayout?.freeSpaceSizedash?.text = fr[1]
                }
            })
        }
        if (usedSpace != null) {
            usedSpace!!.observe(this@MainActivity, Observer {
                val us = it.split(" ")
                binding?.contentLayout?.usedSpaceCountdash?.text = us[0]
                if (us.size == 2) {
                    binding?.contentLayout?.usedSpaceSizedash?.text = us[1]
                }
            })
        }
        // Storage permission is checked once per call, so the branch that feeds the card stays the
        // same until the next onResume.
        if (checkStoragePermission()) {
            if (calculatedValue != null) {
                calculatedValue!!.observe(this@MainActivity, Observer {
                    totalSize.element = it
                    if(mediaPreferences!=null && dashboardAdapter!=null) {
                        // The texts are read from the views at the moment the total changes, so
                        // they hold whatever the space observers have shown so far.
                        dashboardAdapter?.bindData(
                            binding?.contentLayout?.totalSpaceSizedash?.text.toString(),
                            binding?.contentLayout?.totalSpaceCountdash?.text.toString(),
                            binding?.contentLayout?.freeSpaceCountdash?.text.toString(),
                            binding?.contentLayout?.freeSpaceSizedash?.text.toString(),
                            binding?.contentLayout?.usedSpaceCountdash?.text.toString(),
                            binding?.contentLayout?.usedSpaceSizedash?.text.toString(),
                            totalSize.element,
                            mediaPreferences!!.getMediaImagesUsedSize(),
                            mediaPreferences!!.getMediaVideosUsedSize(),
                            false,
                            true
                        )
                    }
                    // The delayed scroll to page 1 is posted only when the list holds more than
                    // one page.
                    if (dashboardList?.size!! > 1) {
                        Handler().postDelayed({
                            binding?.contentLayout?.rvDashboard?.scrollToPosition(
                                scrollPosition
                            )
                        }, 5000)
                    }
                })
            }
        } else {
            if (calculatedValue != null) {
                calculatedValue!!.observe(this@MainActivity, Observer {
                    totalSize.element = it
                    if(mediaPreferences!=null && dashboardAdapter!=null) {
                    dashboardAdapter?.bindData(
                        binding?.contentLayout?.totalSpaceSizedash?.text.toString(),
                        binding?.contentLayout?.totalSpaceCountdash?.text.toString(),
                        binding?.contentLayout?.freeSpaceCountdash?.text.toString(),
                        binding?.contentLayout?.freeSpaceSizedash?.text.toString(),
                        binding?.contentLayout?.usedSpaceCountdash?.text.toString(),
                        binding?.contentLayout?.usedSpaceSizedash?.text.toString(),
                        totalSize.element,
                        "0",
                        "0",
                        false,
                        false
                    )}
                    if (dashboardList?.size!! > 1) {
                        Handler().postDelayed({
                            binding?.contentLayout?.rvDashboard?.scrollToPosition(
                                scrollPosition
                            )
                        }, 5000)
                    }
                })
            }

        }

    }

    fun requestPermission() {
        requestStoragePermission(REQUEST_STORAGE_CODE)
    }

    /**
     * Only READ_PHONE_STATE decides the result, although requestCallPhonePermission also asks for
     * CALL_PHONE.
     */
    private fun isCallPhonePermissionGranted(): Boolean {
        return checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The caller's request code comes back in onRequestPermissionsResult; every caller here passes
     * 186, the only code that method handles itself.
     */
    private fun requestCallPhonePermission(requestCode: Int) {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE),
            requestCode
        )
    }

    /**
     * Asks for the overlay permission. The callback stores the answer in mediaPreferences, starts
     * the library whether or not access was granted, and hides llCallerPro only on a grant.
     */
    private fun initAdsData() {
        // The same flag is cleared before the app settings page is opened in
        // onRequestPermissionsResult and when onResume follows a permission dialog.
        AppOpenAdsHandler.fromActivity = false
        System.out.println("Calldorado fun called ask overlay permission Dashboard Page");
        Calldorado.requestOverlayPermission(
            this@MainActivity,
            object : Calldorado.OverlayCallback {
                override fun onPermissionFeedback(overlayIsGranted: Boolean) {

                    System.out.println("Calldorado fun overlay granted Dashboard Page" + overlayIsGranted);

                    if (mediaPreferences != null) {
                        mediaPreferences!!.isOverlayPermission = overlayIsGranted
                    }
                    Calldorado.start(this@MainActivity)
                    if (overlayIsGranted) {
                        binding?.llCallerPro?.visibility = View.GONE
                    }
                }
            }
        )
    }

    /**
     * Handles request code 186 only. When the first result is a denial, the counter is raised and
     * a dialog offers to grant again. Otherwise, including an empty result array,
     * callInitCalldoardo chooses between the overlay request and the banner. Every code is also
     * passed to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        if(requestCode ==  186){

            // Only the first entry, READ_PHONE_STATE, is checked, matching
            // isCallPhonePermissionGranted; a denied CALL_PHONE with a granted READ_PHONE_STATE
            // takes the else branch.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                // A denial also uses up a try, so after enough denials checkIntent stops asking at
                // startup.
                cdoCount += 1
                dataHubPreference?.setCdoCount(cdoCount)
                var mgs = ""
                // shouldRequestPermissionRationale comes from BaseActivity and receives the whole
                // permissions array; its answer picks both this message and what the grant button
                // does.
                if (!shouldRequestPermissionRationale(permissions)) {
                    mgs =
                        resources.getString(com.evdadex.R.string.dont_ask_permission_header)
                } else {
                    mgs =
                        resources.getString(com.evdadex.R.string.phone_permission_header)
                }

                showADialog(
                    mgs,
                    resources.getString(com.evdadex.R.string.grant),
                    resources.getString(com.evdadex.R.string.deny),
                    object : BaseActivity.ADialogClicked {
                        override fun onPositiveClicked(dialog: DialogInterface?) {
                            // When it returns false, the app details settings page opens so the
                            // permission can be granted there; when true, the system request is
                            // shown again with the same code.
                            if (!shouldRequestPermissionRationale(
                                    permissions
                                )
                            ) {
                                val intent = Intent()
                                intent.action =
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.data = Uri.fromParts(
                                    "package",
                                    packageName,
                                    null
                                )
                                AppOpenAdsHandler.fromActivity = false
                                startActivity(intent)
                            } else {
                                requestCallPhonePermission(186)
                            }
                            dialog?.dismiss()
                        }

                        override fun onNegativeClicked(dialog: DialogInterface?) {
                        }
                    })


            } else {
                Log.d("HomeActivity", "Hello onPermissionResult olaaadasfsdzgsgv")
                callInitCalldoardo()


            }

        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }




    /**
     * Runs each time the dashboard returns. It refreshes the storage observers, starts the full
     * file scan when storage is readable, checks for pending imports and, one second later,
     * decides whether to show the import banner.
     */
    override fun onResume() {
        super.onResume()
        if (isPermissionAsk) {
            AppOpenAdsHandler.fromActivity = false
        }
        getDeviceStorage()
        if (checkStoragePermission()) {
            // Recording the grant in SingleFileDataHelper sends the receive paths in onClick and
            // onOpenChatBoardReceivingType into their first branch from now on.
            SingleFileDataHelper.isStoragePermission =true
            FetchData.fetchAllData(this)
        }
        FetchData.isPendingImportList(this)
        Handler().postDelayed({
            val flagTestImport = mediaPreferences?.isImportPending
            println("MainActivity.onResume sjfashkdhfa $flagTestImport")

            // The preference is read one second after the pending-import check has been started.
            showImportNotiView(flagTestImport!!)
        },1000)
        /**
         * for file sharing from external apps
         * */
        if (isExternalFileShring && Settings.System.canWrite(this)
            && checkLocationPermission() && checkStoragePermission()
        ) {
            // Resumes a share started from another app once all three permissions are held. The
            // file collection reports back through onFetchCompleted, which clears
            // isExternalFileShring, so this runs at most once per share.
            catData?.let { DataHelper.getAllExternalFiles(this, it, false, this) }
        }
    }

    private fun observeClearAllSelection() {
        try {
            mainViewModel?.getClearSelection()?.observe(this, Observer {

            })
        } catch (ex: Exception) {

        }
    }

    private fun observeTotalSelectedSize() {
        mainViewModel?.getSingleFileSelectedSize()?.observe(this, Observer { totalSelected ->
            DebugLogger.d(MainActivity::class.java.simpleName, "TotalFileSize: " + totalSelected)
            txtSelectedData?.text = "Selected Items : " + totalSelected
            System.out.print(("observeTotalSelectedSize111 " + txtSelectedData?.text.toString() + " \n"))
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        toggle?.onConfigurationChanged(newConfig)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        toggle?.syncState()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Clears the shared scan and selection state in FetchData and SingleFileDataHelper,
     * unregisters both local receivers registered in onCreate, and releases the binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        FetchData.clearAll()
        SingleFileDataHelper.clearAll()
        if (receiverShareBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverShareBroadcastReceiver!!)
        }

        if (receiverChatBoardBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiverChatBoardBroadcastReceiver!!)
        }
        binding = null

    }

    /**
     * A visible ViewAllFragment is first told about the selection change and then removed. Only
     * when no such fragment is visible does back clear the loading flag and the single-file
     * selection and hand the exit to the ad handler with the ads container.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag(ViewAllFragment::class.simpleName)
        if (fragment != null && fragment.isVisible) {
            (fragment as ViewAllFragment).setSelectionChange()
            removeFragment(fragment)
        } else {
            if (FetchData.isLoadingStart) {
                FetchData.isLoadingStart = false
            }
            SingleFileDataHelper.clearAll()
            AHandler.getInstance().v2ManageAppExit(this,binding?.adsContainer)
        }
    }

   

    override fun onUpdateAvailable() {
    }

    override fun onDismissPlatform() {

    }




    /**
     * The update check found nothing to install, so the launch ad is requested unless the launch
     * intent set PARAM_FROM_CALL_DORADO, as read in callMapper.
     */
    override fun onUpdateNotAvailable() {

        if (!isFromCalldoRado) {
            AHandler.getInstance().v2CallonAppLaunch(this,"Dashboard")
        }

    }

    /**
     * Reads the launch intent's extras and opens a target screen. Two blocks run independently:
     * PARAM_FROM picks a screen when PARAM_FROM_CALL_DORADO is true, and click_value picks one
     * when both click_type and click_value are present, so one intent can start two screens.
     */
    private fun callMapper() {
        val intent: Intent? = intent

        intent?.let {
            val clickType = intent.getStringExtra("click_type")
            val clickValue = intent.getStringExtra("click_value")

            calldoRadoPage = it.getStringExtra("PARAM_FROM")
            isFromCalldoRado = it.getBooleanExtra("PARAM_FROM_CALL_DORADO", false)

            // When PARAM_FROM is missing, calldoRadoPage is null and null.equals("") is false, so
            // the check passes but no branch below matches.
            if (isFromCalldoRado && !calldoRadoPage.equals("")) {

                when {
                    calldoRadoPage.equals("PARAM_FROM_CDO_HISTORY") -> {
                        startActivity(Intent(this, TransferHistoryActivity::class.java))
                    }
                    calldoRadoPage.equals("PARAM_FROM_CDO_SEND") -> {
                        // Status 0 is set before SendActivity starts, the same value the sharing
                        // receiver uses for "Resume".
                        DataHelper.sharingStatus.value = 0
                        startActivity(Intent(this, SendActivity::class.java))
                    }
                    calldoRadoPage.equals("PARAM_FROM_CDO_RECEIVED") -> {
                        startActivity(Intent(this, ReceiverShareActivity::class.java))
                    }
                }
            }

            if (clickType != null && clickValue != null) {
                when (clickValue) {
                    "send_files" -> {
                        DataHelper.sharingStatus.value = 0
                        startActivity(Intent(this, SendActivity::class.java))
                    }
                    "history" -> {
                        startActivity(Intent(this, TransferHistoryActivity::class.java))
                    }
                    "received_files" -> {
                        startActivity(Intent(this, ReceiverShareActivity::class.java))
                    }
                    "webview" -> {
                        // webview and browser both take the address from keyCDOOPEN; when that
                        // extra is missing, nothing opens.
                        val url = intent.getStringExtra("keyCDOOPEN")
                        url?.let { it ->
                            val intent_web = Intent(this,
                                WebViewActivity::class.java)
                            intent_web.putExtra("URL", url)
                            startActivity(intent_web)
                        }
                    }
                    "browser" -> {
                        val url = intent.getStringExtra("keyCDOOPEN")
                        url?.let { Utils().openUrlWithDefaultBrowser(this, it) }
                    }

                    "paused_list" -> {
                        startActivity(Intent(this, NotificationActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Dispatches by view id. The first matching branch wins, and an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when {

            v?.id == R.id.btn_dash_pro || v?.id == com.evdadex.R.id.iv_pro -> {
                AHandler.getInstance().showRemoveAdsPrompt(this@MainActivity,"Dashboard_Pro_Icon")
            }

            v?.id == R.id.img_callerid -> {
                // Without phone-state permission the system request comes first, and a grant leads
                // to the overlay request through onRequestPermissionsResult. With the permission
                // already held, the overlay request starts at once, whatever cdoCount is.
                if (!isCallPhonePermissionGranted()) {
                    requestCallPhonePermission(186)
                } else {
                    initAdsData()
                }
            }



            v?.id == R.id.cardview_history_click -> {
                Intent(this, TransferHistoryActivity::class.java).apply {
                    startActivity(this)
                }
            }
            v?.id == R.id.cardview_send_data_click -> {

                Intent(this, TransferHistoryActivity::class.java).apply { putExtra("DASHBOARD_FILE_TYPE","DASHBOARD_SEND_FILES_TYPE") }.also {
                    startActivity(it)
                }
            }
            v?.id == R.id.cardview_receice_data_click -> {

                // Receiving needs write-settings, storage and location. Once
                // SingleFileDataHelper.isStoragePermission is set, the plain location check is
                // used; before that, API 33 and up use the Tiramisu check and dialog. A
                // full-screen ad is requested after every outcome, even when a dialog was shown.
                if(SingleFileDataHelper.isStoragePermission){
                    if (Settings.System.canWrite(this)) {
                        if (checkStoragePermission() && checkLocationPermission()) {
                            isPermissionAsk = false
                            chooseSharingPlatform(false, this)
                        } else {
                            isPermissionAsk = true
                            sharingPermissionDialog(103)
                        }
                    } else {
                        isPermissionAsk = true
                        sharingPermissionDialog(103)
                    }
                    AHandler.getInstance().showFullAds(this, false)
                }else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (Settings.System.canWrite(this)) {
                            if (checkStoragePermission() && checkLocationPermissionTiramisu()) {
                                isPermissionAsk = false
                                chooseSharingPlatform(false, this)
                            } else {
                                isPermissionAsk = true
                                sharingPermissionDialogTiramisu(103)
                            }
                        } else {
                            isPermissionAsk = true
                            sharingPermissionDialogTiramisu(103)
                        }
                    } else {
                        if (Settings.System.canWrite(this)) {
                            if (checkStoragePermission() && checkLocationPermission()) {
                                isPermissionAsk = false
                                chooseSharingPlatform(false, this)
                            } else {
                                isPermissionAsk = true
                                sharingPermissionDialog(103)
                            }
                        } else {
                            isPermissionAsk = true
                            sharingPermissionDialog(103)
                        }
                    }
                    AHandler.getInstance().showFullAds(this, false)

                }

            }
            v?.id ==  R.id.cardview_faq_click -> {
                // The FAQ button flag is reset in preferences before the FAQ screen opens.
                mPreference.setFaqQuaryButtonClick(false)
                startActivity(Intent(this, FAQActivity::class.java).putExtra("FAQ_LINK_KEY", "https://app.example/faq/"))
                AHandler.getInstance().showFullAds(this, false)
            }
            v?.id == R.id.cv_share_info -> {
                startActivity(Intent(this,TransferHistoryActivity::class.java).putExtra("DASHBOARD_FILE_TYPE","DASHBOARD_PHONE_SWITCH_TYPE"))
            }
            v?.id == R.id.iv_cancel_selection -> {
                SingleFileDataHelper.clearAllSingleFileSelection()
            }
            v?.id == R.id.btn_send_files -> {
                if (Settings.System.canWrite(this) && checkLocationPermission() && checkStoragePermission()) {
                    isPermissionAsk = false
                    // The send is blocked only when the label reads exactly "0  Items |  0 Bytes".
                    // Any other text, including an empty label, starts the file collection, which
                    // reports back to onFetchCompleted.
                    if(txtSelectedData?.text.toString() != "0  Items |  0 Bytes"){
                        DataHelper.getAllFiles(this, false, this)
                    }else{
                        Toast.makeText(this,"Select Files First",Toast.LENGTH_SHORT).show()
                    }
                } else {
                    isPermissionAsk = true
                    // A missing permission opens the sharing dialog with
                    // REQUEST_SEND_LOCATION_CODE rather than 103.
                    sharingPermissionDialog(REQUEST_SEND_LOCATION_CODE)
                }
            }

            v?.id == R.id.imgMoreOption -> {
                openBottomSheetMoreOption(this)
            }
            v?.id == R.id.floatChatBoard ->{
                // Taps are dropped while the bubble cycle from addScaleUp is running.
                if(!isChatBoardAnim) {
                    chooseChatBoardTypeDialog(this)
                }
            }

        }
    }

    /**
     * Category data for a share started from another app; onResume passes it to
     * getAllExternalFiles when it is set.
     */
    private var catData: CategoryData? = null
    /**
     * Called when collecting the selected files is done. Users who have purchased go straight to
     * the sender platform chooser. For everyone else, the selection is compared with a limit
     * parsed from Slave.ETC_1: more selected items than the limit brings up the rewarded prompt
     * first, and only onFeatureAccess continues. For example, with ETC_1 "5", six items trigger
     * the prompt and five go straight through.
     */
    override fun onFetchCompleted(isShare: Boolean) {
        isExternalFileShring = false
        if (Slave.hasPurchased(this)) {
            chooseSharingPlatform(true,this)
        } else {
            var currentCount = 0
            try {
                // A null or empty value leaves the limit at 0, so any selection of one or more
                // items needs the prompt; a value that fails to parse sets the limit to 10.
                if (Slave.ETC_1 != null && Slave.ETC_1 != "") {
                    if (Slave.ETC_1.length > 0) {
                        currentCount = Integer.parseInt(Slave.ETC_1)
                    }
                }
            } catch (e: Exception) {
                currentCount = 10
            }


            if (SingleFileDataHelper.totalSelectedItems > currentCount) {

                RewardedUtils(this).showRewardedAndContinuePrompt("REWARDED_FEATURE_1", com.evdadex.R.drawable.app_icon,
                    object : RewardedUtils.RewardedContinueCallback {
                        override fun onFeatureAccess() {
                            chooseSharingPlatform(true,this@MainActivity)
                        }

                        override fun onCrossAccess() {

                        }
                    }

                )


            } else {
                chooseSharingPlatform(true,this)
            }
        }
    }

    /**
     * Callback from the platform chooser. The sender side records ANDROID_SENDER, opens the sender
     * screen and then clears the single-file selection; the receiver side records ANDROID_RECEIVER
     * and opens the receiver screen.
     */
    override fun androidPlatformSelected(isSender: Boolean) {
        if (isSender) {
            PlatformHelper.setSharingPlatform(AppConstant.ANDROID_SENDER)
            startActivity(Intent(this@MainActivity, SenderDeviceActivity::class.java))
            SingleFileDataHelper.clearAllSingleFileSelection()
        } else {
            PlatformHelper.setSharingPlatform(AppConstant.ANDROID_RECEIVER)
            startActivity(Intent(this@MainActivity, ReceiverShareActivity::class.java))
        }
    }

    /**
     * For iOS both sides open ReceiverShareActivity; the sender side passes isSingleSharing false
     * and clears the selection afterwards.
     */
    override fun iosPlatformSelected(isSender: Boolean) {
        if (isSender) {
            PlatformHelper.setSharingPlatform(AppConstant.IOS_SENDER)
            startActivity(Intent(this@MainActivity, ReceiverShareActivity::class.java).putExtra("isSingleSharing",false))
            SingleFileDataHelper.clearAllSingleFileSelection()
        } else {
            PlatformHelper.setSharingPlatform(AppConstant.IOS_RECEIVER)
            startActivity(Intent(this@MainActivity, ReceiverShareActivity::class.java))
        }
    }

    /**
     * Shows the pending-import banner only when an import is pending, the launch count is a
     * multiple of 3 and the screen was just created. Launch counts 6 and 9 qualify and 7 does not;
     * because isFromOncreate is cleared here, later resumes hide the banner.
     */
    private fun showImportNotiView(isShow: Boolean) {
        val rem = DataHubConstant.APP_LAUNCH_COUNT % 3

        if (rem == 0 && isShow && isFromOncreate == true) {

            isFromOncreate = false
            binding?.pendingimport?.notiAlartView?.visibility = View.VISIBLE
            setAnimation()
        } else {
            binding?.pendingimport?.notiAlartView?.visibility = View.GONE
        }
    }

    /**
     * After a 5000 ms delay, the banner made visible in showImportNotiView slides in; if the
     * activity has been destroyed by then, binding is null and nothing plays.
     */
    private fun setAnimation() {
        Handler().postDelayed({
            animation = AnimationUtils.loadAnimation(this,
                R.anim.slide_left_to_right)
            animation!!.setAnimationListener(object :
                Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }
                override fun onAnimationEnd(animation: Animation?) {
                    println("MainActivity.onAnimationEnd hjgjhhjgjg")
                }
                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
            binding?.pendingimport?.notiAlartView?.startAnimation(animation)
        }, 5000)
    }

}
