/*
 * Hosts fragments in R.id.container, follows the back stack, and decides whether a transfer may
 * start based on runtime permissions, all-files access and the write-settings grant. Each
 * permission check picks one of three permission arrays by SDK level. verifyPermission starts the
 * chain, the system answers in onRequestPermissionsResult or onActivityResult, and both end by
 * calling the OnPermissionListener stored last or by showing a retry dialog. Transfer-state
 * dialogs share the showAlertErrorString builders and tell other components through a local
 * broadcast before finishing. The remaining methods build bottom sheets and dialogs for choosing a
 * sharing type or platform, listing missing permissions, showing more options and sharing the app
 * link, and most log an analytics event and dismiss on each click.
 */
package com.ralrovo.phoneswitch.ui.activities

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.NEARBY_WIFI_DEVICES
import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_CALENDAR
import android.Manifest.permission.WRITE_CONTACTS
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager.BadTokenException
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.Base.ChatBoardBaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.application.appsrc.Activity.LanguageActivity
import com.calldorado.Calldorado
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.ump.UserMessagingPlatform
import com.ralrovo.phoneswitch.singlesharing.interfaces.SharingActionListener
import com.ralrovo.phoneswitch.ui.fragments.BaseFragment
import com.ralrovo.phoneswitch.ui.interfaces.OnPermissionListener
import com.ralrovo.phoneswitch.ui.interfaces.PlatformActionListener
import com.ralrovo.phoneswitch.util.AppPreference
import com.ralrovo.phoneswitch.util.DataHelper
import com.ralrovo.phoneswitch.util.FetchData
import com.galrifen.poleshare.R
import com.evdadex.share.Helper.DataShare
import com.evdadex.share.interfaces.DialogActionListner

import engine.app.RewardedUtils
import engine.app.adshandler.AHandler
import engine.app.adshandler.PromptHander
import engine.app.analytics.logGAEvents
import engine.app.gdpr.ConsentRequestHandler
import engine.app.openads.AppOpenAdsHandler
import engine.app.server.v2.Slave
import engine.app.serviceprovider.Utils

import java.util.ArrayList

/**
 * Subclasses inherit every helper here. The fragment helpers need the subclass layout to have a
 * container with id R.id.container, and every fragment placed in it must extend BaseFragment,
 * because the back-stack listener casts to that type.
 */
abstract class BaseActivity : ChatBoardBaseActivity() {
    /**
     * Sharing status copied in by getStatus_2. The back-stack listener reads it when the container
     * empties, to choose between the cancel-transfer dialog and finishing. It starts at 0, which
     * takes the finish path.
     */
    var status: Int = 0
    /**
     * Simple class name of the fragment the back-stack listener resumed last. It starts empty, so
     * the first fragment the listener sees always differs from it and is resumed.
     */
    private var lastFragmentName = ""
    /**
     * Created on first use and then reused, so addFragment and replaceFragment remove and re-add
     * the same instance and it stays registered at most once.
     */
    private val backStackListener: FragmentManager.OnBackStackChangedListener by lazy { getListener() }
    /**
     * The permission bottom sheet built last. Each of the three builders overwrites it, and their
     * click handlers dismiss through this field.
     */
    private var sharingPermissionDialog: BottomSheetDialog? = null
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Set checked and requested below Android R. Storage is still a runtime permission there, so
     * WRITE_EXTERNAL_STORAGE belongs to the set.
     */
    private val permissions = arrayOf(
        READ_CONTACTS,
        WRITE_CONTACTS,
        WRITE_EXTERNAL_STORAGE,
        READ_CALENDAR,
        WRITE_CALENDAR,
        ACCESS_FINE_LOCATION
    )
    /**
     * Set used from R up to, but not including, TIRAMISU. Storage is covered by all-files access,
     * which checkPermission and verifyPermission test on their own, so it is left out.
     */
    private val permissionsR = arrayOf(
        READ_CONTACTS,
        WRITE_CONTACTS,
        READ_CALENDAR,
        WRITE_CALENDAR,
        ACCESS_FINE_LOCATION
    )
    /**
     * Set for TIRAMISU and later: the R set plus NEARBY_WIFI_DEVICES.
     */
    private val permissionsTri = arrayOf(
        READ_CONTACTS,
        WRITE_CONTACTS,
        READ_CALENDAR,
        WRITE_CALENDAR,
        ACCESS_FINE_LOCATION,
        NEARBY_WIFI_DEVICES
            )
    /**
     * Requested in one go by sharingPermissionDialog when storage and location are both missing.
     */
    private val sendPermission = arrayOf(
        WRITE_EXTERNAL_STORAGE,
        ACCESS_FINE_LOCATION

    )
    /**
     * sendPermission plus NEARBY_WIFI_DEVICES, used by sharingPermissionDialogTiramisu.
     */
    private val sendPermissionTiramisu = arrayOf(
        WRITE_EXTERNAL_STORAGE,
        ACCESS_FINE_LOCATION,
        NEARBY_WIFI_DEVICES

    )
    /**
     * Request code for the full permission set. onRequestPermissionsResult answers it by running
     * checkPermission again, and on success calls onSendPermissionGranted.
     */
    internal val REQUEST_CODE = 201
    /**
     * Storage request code. The more-options sheet also passes it when pending imports need
     * storage.
     */
    internal val REQUEST_STORAGE_CODE = 101
    /**
     * Codes 102 and 103 share one result branch. Only 103 makes it call onPermissionGranted once
     * location and write settings are both granted.
     */
    internal val REQUEST_SEND_LOCATION_CODE = 102
    internal val REQUEST_RECEIVE_LOCATION_CODE = 103
    /**
     * Code passed when the phone-switch sheet opens the write-settings screen, so that
     * onActivityResult can continue the permission chain on return.
     */
    internal val REQUEST_CODE_WRITE_SETTINGS_PERMISSION = 104
    /**
     * The single progress dialog. showProgressDialog replaces it and hideProgressDialog dismisses
     * it.
     */
    private var mProgressDialog: Dialog? = null
    /**
     * Text assembled by shareUrl. Each call rebuilds it before it is sent.
     */
    private var mailBody = ""
    /**
     * Callback at the end of the permission chain. setPermissionListener and verifyPermission both
     * overwrite it, so the last caller gets the result. When it is null the chain still runs but
     * nothing is told.
     */
    private var onPermissionListener: OnPermissionListener? = null
    /**
     * Value last passed to verifyPermission. It is kept so the retry offered in onActivityResult
     * can repeat the call with the same value.
     */
    private var isFromPermission = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fetched once per instance, from the application context so the preferences object is not
        // tied to this activity.
        if (sharedPreferences == null) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        }

    }

    /**
     * Only stores the callback and starts no check. verifyPermission is what starts the chain.
     */
    fun setPermissionListener(onPermissionListener: OnPermissionListener) {
        this.onPermissionListener = onPermissionListener
    }

    /**
     * Handles the toolbar up arrow as a back press, so it goes through the same back-stack
     * handling. Returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Copies the current value of DataHelper.sharingStatus into status. A null value keeps the
     * previous status. The back-stack listener reads status without calling this, so it only sees
     * what the last call copied.
     */
    fun getStatus_2() {
        DataHelper.sharingStatus.value?.let {
            status = it
        }
    }

    /**
     * Adds the fragment on top of the current one, leaving the views below in place, and records a
     * back-stack entry named after the fragment's simple class name. commitAllowingStateLoss lets
     * it run after the state has been saved, but such a change can be lost if the activity is
     * recreated.
     */
    fun addFragment(fragment: Fragment) {
        // The same listener is registered only once on the fragment manager, and
        // lastFragmentName decides whether a new top fragment is resumed.
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(fragment.javaClass.simpleName)
        val backCount = supportFragmentManager.backStackEntryCount
        transaction.add(R.id.container, fragment, fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Works like addFragment, except that replace first removes the fragments in the container.
     * Their back-stack entry lets a back press bring them back.
     */
    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.addToBackStack(fragment.javaClass.simpleName)
        val backCount = supportFragmentManager.backStackEntryCount
        transaction.replace(R.id.container, fragment, fragment.javaClass.simpleName)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Removes the fragment without changing the back stack. It uses commit, which throws
     * IllegalStateException when called after the activity state has been saved.
     */
    fun removeFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
    }

    /**
     * Pops the top back-stack entry, whatever fragment is passed. The pop runs asynchronously, and
     * the back-stack listener then handles the new top fragment or the empty container.
     */
    fun removeTopFragment(fragment: Fragment) {
        supportFragmentManager.popBackStack()
    }

    /**
     * Builds the listener that runs after every back-stack change. A fragment in the container is
     * resumed only when its class name differs from lastFragmentName: going back from a fragment
     * of class B to one of class A calls A.onResume by hand, while a change that leaves another
     * instance of the same class on top calls nothing. When the container is empty, the activity
     * either asks to cancel the running transfer or finishes.
     */
    private fun getListener(): FragmentManager.OnBackStackChangedListener {
        return FragmentManager.OnBackStackChangedListener {
            var frag: BaseFragment? = null
            if (supportFragmentManager.findFragmentById(R.id.container) != null) {
                frag =
                    supportFragmentManager.findFragmentById(R.id.container) as BaseFragment
                if (lastFragmentName != frag.javaClass.simpleName) {
                    lastFragmentName = frag.javaClass.simpleName
                    frag.onResume()
                }
            } else {

                // status 1 and 2 mean a transfer is still in progress
                if (status == 1 || status == 2) {
                    // The activity stays open with an empty container until the user answers. Yes
                    // finishes it; no leaves it as it is.
                    showCancelTransferDialog(this, true)
                } else {
                    finish()
                }

            }

        }
    }

    fun getBackStackCount(): Int {
        return supportFragmentManager.backStackEntryCount
    }

    /**
     * Reports whether everything the transfer needs is granted, using the set for the SDK level.
     * From R on, all-files access is tested first, and if it is missing the method returns false
     * without checking runtime permissions. Otherwise every entry of the array for that level must
     * be granted. Example: on API 31 with all-files access but location denied, permissionsR gives
     * false. The write-settings grant is not part of this check.
     */
    fun checkPermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (if (Environment.isExternalStorageManager()) {
                var result = true
                permissionsTri.forEach {
                    if (checkSelfPermission(it) == PackageManager.PERMISSION_DENIED) {
                        result = false
                        // return@forEach only moves on to the next element. Once result is false
                        // it stays false, so the outcome is the same as stopping here.
                        return@forEach
                    }
                }
                result
            } else {
                false
            })
        } else if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
            return (if (Environment.isExternalStorageManager()) {
                var result = true
                permissionsR.forEach {
                    if (checkSelfPermission(it) == PackageManager.PERMISSION_DENIED) {
                        result = false
                        return@forEach
                    }
                }
                result
            } else {
                false
            })
        } else {
            // Below R the loop returns at the first denied permission.
            for (permission in permissions) {
                if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
            return true
        }
    }

    /**
     * Tests WRITE_CONTACTS only, although requestContactsPermission asks for read and write
     * together.
     */
    fun checkContactsPermission(): Boolean {
        return checkSelfPermission(WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Tests WRITE_CALENDAR only, although requestCalendarPermission asks for read and write
     * together.
     */
    fun checkCalendarPermission(): Boolean {
        return checkSelfPermission(WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * From R on, storage means all-files access. Before R it means the WRITE_EXTERNAL_STORAGE
     * runtime grant.
     */
    fun checkStoragePermission(): Boolean {
        if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
            return (Environment.isExternalStorageManager())
        }
        return (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }


    fun checkLocationPermission(): Boolean {
        return checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Both fine location and nearby Wi-Fi devices must be granted. If either is missing the result
     * is false.
     */
    fun checkLocationPermissionTiramisu(): Boolean {
        return checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * From R on, this does nothing when all-files access is already held. Otherwise it opens this
     * app's all-files settings screen, and the answer arrives in onActivityResult with
     * requestCode. Before R it asks for read and write storage at runtime, and the answer arrives
     * in onRequestPermissionsResult.
     */
    fun requestStoragePermission(requestCode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
            } else {
                try {
                    // Cleared before each hand-off to a system screen in this class.
                    AppOpenAdsHandler.fromActivity = false
                    var intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse(
                        String.format("package:%s", applicationContext.packageName
                        )
                    )
                    startActivityForResult(intent, requestCode)
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    startActivityForResult(intent, requestCode)

                }
            }

        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    READ_EXTERNAL_STORAGE,
                    WRITE_EXTERNAL_STORAGE
                ), requestCode
            )
        }

    }

    /**
     * Asks for fine location only. The answer reaches onRequestPermissionsResult with the caller's
     * code, and only 102 and 103 are handled there.
     */
    fun requestLocationPermission(requestCode: Int) {

        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                ACCESS_FINE_LOCATION
            ), requestCode
        )


    }
    /**
     * Asks for fine location and nearby Wi-Fi devices in one prompt, with the caller's code.
     */
    fun requestLocationPermissionTiramisu(requestCode: Int) {

        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                ACCESS_FINE_LOCATION,
               NEARBY_WIFI_DEVICES
            ), requestCode
        )


    }

    /**
     * Uses code 100, which onRequestPermissionsResult has no branch for, so the answer only
     * reaches super. Callers need to check again with checkCalendarPermission.
     */
    fun requestCalendarPermission() {

        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                READ_CALENDAR,
                WRITE_CALENDAR
            ), 100
        )


    }

    /**
     * Also uses code 100, so the result is not handled here either. checkContactsPermission tests
     * only the write half.
     */
    fun requestContactsPermission() {

        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                READ_CONTACTS,
                WRITE_CONTACTS
            ), 100
        )


    }

    /**
     * Starts the permission chain and stores the callback first, so every later step can reach it.
     * From R on, missing all-files access opens its settings screen with code 1001 before any
     * runtime permission is asked. Once that access is held, missing runtime permissions are
     * requested with REQUEST_CODE, and if all are already granted onPermissionGranted runs at
     * once. Below R only the runtime set is used.
     */
    fun verifyPermission(listener: OnPermissionListener, fromPermissionPage: Boolean) {
        this.onPermissionListener = listener
        this.isFromPermission = fromPermissionPage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Environment.isExternalStorageManager()) {
                var result = true
                permissionsTri.forEach {

                    if (checkSelfPermission(it) == PackageManager.PERMISSION_DENIED) {
                        result = false
                        return@forEach
                    }
                }
                if (!result) {

                    ActivityCompat.requestPermissions(
                        this@BaseActivity,
                        permissionsTri, REQUEST_CODE
                    )
                } else {

                    this.onPermissionListener?.onPermissionGranted()
                }

            } else {
                // Same two-step launch as requestStoragePermission, but with the fixed code 1001
                // so that onActivityResult can pick up this chain.
                try {
                    var intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse(
                        String.format("package:%s", applicationContext.packageName)
                    )
                    AppOpenAdsHandler.fromActivity = false
                    startActivityForResult(intent, 1001)
                } catch (e: Exception) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    AppOpenAdsHandler.fromActivity = false
                    startActivityForResult(intent, 1001)
                }

            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    var result = true
                    permissionsR.forEach {

                        if (checkSelfPermission(it) == PackageManager.PERMISSION_DENIED) {
                            result = false
                            return@forEach
                        }
                    }
                    if (!result) {

                        ActivityCompat.requestPermissions(
                            this@BaseActivity,
                            permissionsR, REQUEST_CODE
                        )
                    } else {

                        this.onPermissionListener?.onPermissionGranted()
                    }

                } else {
                    try {
                        var intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = Uri.parse(
                            String.format("package:%s", applicationContext.packageName)
                        )
                        AppOpenAdsHandler.fromActivity = false
                        startActivityForResult(intent, 1001)
                    } catch (e: Exception) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                        AppOpenAdsHandler.fromActivity = false
                        startActivityForResult(intent, 1001)
                    }

                }
            } else {
                var result = true
                permissions.forEach {

                    if (checkSelfPermission(it) == PackageManager.PERMISSION_DENIED) {
                        result = false
                        return@forEach
                    }
                }
                if (!result) {

                    ActivityCompat.requestPermissions(
                        this@BaseActivity,
                        permissions, REQUEST_CODE
                    )
                } else {

                    this.onPermissionListener?.onPermissionGranted()
                }
            }
        }

    }

    /**
     * Ignores the grant array and tests the state again with the check helpers, so a partly
     * granted request counts as failed while anything the helper needs is missing. Empty
     * grantResults, which the system delivers when a request is interrupted, skip every branch.
     * Codes other than the four handled here go straight to super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (grantResults.isNotEmpty()) {
            if (requestCode == REQUEST_CODE) {
                if (!checkPermission()) {

                    // When no permission in the request may show a rationale, the don't-ask text
                    // is used, because after a denial that normally means the system will not
                    // prompt again. Otherwise the normal header is shown.
                    showADialog(
                        if (!shouldRequestPermissionRationale(permissions)) {
                            resources.getString(R.string.dont_ask_permission_header)
                        } else {
                            resources.getString(R.string.permission_header)
                        },
                        resources.getString(R.string.grant),
                        resources.getString(R.string.deny),
                        object : ADialogClicked {
                            override fun onPositiveClicked(dialog: DialogInterface?) {
                                // Grant either asks again with the same array and code, which
                                // leads back here, or, when the system will no longer prompt,
                                // opens this app's details page. Returning from that page arrives
                                // in onActivityResult with the same code.
                                if (shouldRequestPermissionRationale(permissions)) {
                                    requestPermissions(permissions, requestCode)
                                } else {
                                    var intent = Intent()
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.data =
                                        Uri.fromParts("package", packageName, null)
                                    AppOpenAdsHandler.fromActivity = false
                                    startActivityForResult(intent, requestCode)
                                }
                                dialog?.dismiss()
                            }

                            override fun onNegativeClicked(dialog: DialogInterface?) {
                                dialog?.dismiss()
                            }
                        })
                } else {
                    // On success this branch calls onSendPermissionGranted, while the storage and
                    // location branches call onPermissionGranted.
                    onPermissionListener?.onSendPermissionGranted()

                }


            } else if (requestCode == REQUEST_STORAGE_CODE) {
                // The storage branch tests again with checkStoragePermission, so from R on it
                // passes only with all-files access.
                if (!checkStoragePermission()) {
                    showADialog(
                        if (!shouldRequestPermissionRationale(permissions)) {
                            resources.getString(R.string.dont_ask_permission_header)
                        } else {
                            resources.getString(R.string.permission_header)
                        },
                        resources.getString(R.string.grant),
                        resources.getString(R.string.deny),
                        object : ADialogClicked {
                            override fun onPositiveClicked(dialog: DialogInterface?) {
                                if (shouldRequestPermissionRationale(permissions)) {
                                    requestPermissions(permissions, REQUEST_STORAGE_CODE)
                                } else {
                                    var intent = Intent()
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    val uri =
                                        Uri.fromParts("package", packageName, null)
                                    AppOpenAdsHandler.fromActivity = false
                                    intent.data = uri
                                    startActivityForResult(intent, REQUEST_STORAGE_CODE)
                                }
                                dialog?.dismiss()
                            }

                            override fun onNegativeClicked(dialog: DialogInterface?) {
                                dialog?.dismiss()
                            }
                        })

                } else {
                    onPermissionListener?.onPermissionGranted()

                }

            } else if (requestCode == REQUEST_SEND_LOCATION_CODE || requestCode == REQUEST_RECEIVE_LOCATION_CODE) {
                // The location branch tests fine location only, for both the send and the receive
                // code.
                if (!checkLocationPermission()) {
                    showADialog(
                        if (!shouldRequestPermissionRationale(permissions)) {
                            resources.getString(R.string.dont_ask_permission_header)
                        } else {
                            resources.getString(R.string.permission_header)
                        },
                        resources.getString(R.string.grant),
                        resources.getString(R.string.deny),
                        object : ADialogClicked {
                            override fun onPositiveClicked(dialog: DialogInterface?) {
                                if (shouldRequestPermissionRationale(permissions)) {
                                    requestPermissions(permissions, requestCode)
                                } else {
                                    var intent = Intent()
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    val uri =
                                        Uri.fromParts("package", packageName, null)
                                    AppOpenAdsHandler.fromActivity = false
                                    intent.data = uri
                                    startActivityForResult(intent, requestCode)
                                }
                                dialog?.dismiss()
                            }

                            override fun onNegativeClicked(dialog: DialogInterface?) {
                                dialog?.dismiss()
                            }
                        })

                } else {
                    // Once location is granted, write settings is also needed. Its screen opens
                    // with the same 102 or 103 code, and the return goes to onActivityResult,
                    // which branches only on 1001 and 104.
                    if (!Settings.System.canWrite(this)) {
                        allowWriteSettings(requestCode)
                    } else {

                        // With write settings already granted, the receive code reports success.
                        // For the send code nothing is called here.
                        if (requestCode == REQUEST_RECEIVE_LOCATION_CODE)
                            onPermissionListener?.onPermissionGranted()
                    }
                }

            }
        }
        // Forwarded in every case, after the branches above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Continues chains that left the app for a settings screen. For 1001 it runs the level checks
     * again: with all-files access held, it either requests the missing runtime set or reports
     * success. Without that access, a dialog offers to try again through verifyPermission or to
     * close. Below R, 1001 matches neither level branch and nothing happens.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("checking for activity $requestCode")

        //1001 is coded for android 11 setting screen
        if (requestCode == 1001) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (Environment.isExternalStorageManager()) {
                    var result = true
                    permissionsTri.forEach {
                        if (checkSelfPermission(it) == PackageManager.PERMISSION_DENIED) {
                            result = false
                            return@forEach
                        }
                    }
                    if (!result) {
                        ActivityCompat.requestPermissions(
                            this@BaseActivity,
                            permissionsTri, REQUEST_CODE
                        )
                    } else {
                        onPermissionListener?.onPermissionGranted()

                    }

                } else {

                    AppOpenAdsHandler.fromActivity = false
                    showADialog(resources.getString(R.string.manage_external_storage_permission),
                        resources.getString(R.string.allow),
                        resources.getString(R.string.exit),
                        object : ADialogClicked {
                            override fun onPositiveClicked(dialog: DialogInterface?) {
                                // Retrying goes through verifyPermission, which opens the
                                // all-files screen again with 1001, so this dialog can come back
                                // after each visit.
                                onPermissionListener?.let { verifyPermission(it, isFromPermission) }
                                dialog?.dismiss()

                            }

                            override fun onNegativeClicked(dialog: DialogInterface?) {
                                dialog?.dismiss()
                                // finishAffinity closes this activity and every activity below it
                                // in the task.
                                finishAffinity()

                            }

                        })

                }

            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        var result = true
                        permissionsR.forEach {

                            if (checkSelfPermission(it) == PackageManager.PERMISSION_DENIED) {
                                result = false
                                return@forEach
                            }
                        }
                        if (!result) {

                            ActivityCompat.requestPermissions(
                                this@BaseActivity,
                                permissionsR, REQUEST_CODE
                            )
                        } else {

                            this.onPermissionListener?.onPermissionGranted()
                        }

                    } else {

                        AppOpenAdsHandler.fromActivity = false
                        showADialog(resources.getString(R.string.manage_external_storage_permission),
                            resources.getString(R.string.allow),
                            resources.getString(R.string.exit),
                            object : ADialogClicked {
                                override fun onPositiveClicked(dialog: DialogInterface?) {
                                    onPermissionListener?.let {
                                        verifyPermission(
                                            it,
                                            isFromPermission
                                        )
                                    }
                                    dialog?.dismiss()

                                }

                                override fun onNegativeClicked(dialog: DialogInterface?) {
                                    dialog?.dismiss()
                                    finishAffinity()

                                }

                            })

                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_WRITE_SETTINGS_PERMISSION) {
            // Return from write settings. checkPermission does not test write settings, so success
            // here means the runtime and storage set is complete. Otherwise verifyPermission
            // restarts the chain with fromPermissionPage set to false.
            if (checkPermission()) {
                onPermissionListener?.onSendPermissionGranted()
            } else {
                onPermissionListener?.let {
                    verifyPermission(it, false)
                }
            }
        }
    }


    fun checkPhoneStatePermission(): Boolean {
        // Tests only READ_PHONE_STATE; nothing in this class requests it.
        return checkSelfPermission(READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Ends the sending side: it broadcasts a non-cancel exit, opens TransferCompleteActivity with
     * IS_SENDER true and the size text, and finishes this activity.
     */
    fun sentTransferFinishDialog(totalFileSize: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_file_sent)
        dialog.setCancelable(false)
        sendBroadCastToExit(this, false)
        startActivity(
            Intent(this, TransferCompleteActivity::class.java)
                .putExtra("IS_SENDER", true)
                .putExtra("TOTAL_FILE_SIZE", totalFileSize)
        )
        finish()
        val txtTransferStatus = dialog.findViewById<TextView>(R.id.txt_file_transfer_status)
        val txtTransferDetail = dialog.findViewById<TextView>(R.id.txt_transfer_detail)
        val llPoleShare = dialog.findViewById<LinearLayout>(R.id.ll_pole_share)
        val v = dialog.findViewById<View>(R.id.view)
        txtTransferStatus.text = resources.getString(R.string.file_sent)
        txtTransferDetail.text = resources.getString(R.string.file_transfer_data, totalFileSize)
        val nativeAdBanner = dialog.findViewById<LinearLayout>(R.id.nativeAdsbanner)
        nativeAdBanner.addView(AHandler.getInstance().getBannerRectangle(this, "base"))
        val txtExit = dialog.findViewById<TextView>(R.id.txt_exit_app)
        val txtHome = dialog.findViewById<TextView>(R.id.txt_home)
        txtExit.setOnClickListener {
            finishAffinity()
        }
        txtHome.setOnClickListener {
            finish()
        }
        llPoleShare.setOnClickListener {
            startActivity(Intent(this, PoleShareTutorialActivity::class.java))

        }


    }

    private fun setPoleShareLayout(llPoleShare: LinearLayout, v: View) {
        if (!AppPreference.getPoleShareInstalled()) {
            v.visibility = View.VISIBLE
            llPoleShare.visibility = View.VISIBLE
        } else {
            v.visibility = View.GONE
            llPoleShare.visibility = View.GONE
        }
    }


    /**
     * Tells the receiver that the sender paused. Both callbacks are empty, so closing the alert
     * changes nothing.
     */
    fun receiverPauseInfoDialog(context: Context) {
        showAlertErrorString(R.string.sender_pause_transfer, R.string.Ok,
            object : DialogActionListner {
                override fun onPositiveButton() {}

                override fun onCancel() {}
            }
        )
    }

    /**
     * Only OK broadcasts the cancel and closes the screen. Dismissing with back goes to the empty
     * onCancel and leaves the screen open.
     */
    fun senderCancelledSharing(context: Context) {
        showAlertErrorString(
            R.string.canceled_sender_msg,
            R.string.Ok,
            object :
                DialogActionListner {
                override fun onPositiveButton() {
                    sendBroadCastToExit(context, true)
                    finish()
                }

                override fun onCancel() {}

            }
        )
    }

    /**
     * Same flow as senderCancelledSharing, with the disconnect message.
     */
    fun deviceDisconnectedSharing(context: Context) {
        showAlertErrorString(R.string.device_got_disconnected, R.string.Ok,
            object :
                DialogActionListner {
                override fun onPositiveButton() {
                    sendBroadCastToExit(context, true)
                    finish()
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * Receiving-side version of sentTransferFinishDialog: it broadcasts with canceled set to
     * false, opens TransferCompleteActivity with IS_SENDER false and the size text, then finishes.
     */
    fun receivedTransferFinishDialog(totalFileSize: String) {
        val dialog = Dialog(this, R.style.DialogCustomTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_file_sent)
        dialog.setCancelable(false)
        sendBroadCastToExit(this, false)
        startActivity(
            Intent(this, TransferCompleteActivity::class.java).putExtra(
                "IS_SENDER",
                false
            ).putExtra("TOTAL_FILE_SIZE", totalFileSize)
        )
        finish()
        val txtTransferStatus = dialog.findViewById<TextView>(R.id.txt_file_transfer_status)
        val txtTransferDetail = dialog.findViewById<TextView>(R.id.txt_transfer_detail)
        val v = dialog.findViewById<View>(R.id.view)
        val llPoleShare = dialog.findViewById<LinearLayout>(R.id.ll_pole_share)
        val ivTransfer=dialog.findViewById<ImageView>(R.id.iv_transfer)

        ivTransfer.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_receive))
        txtTransferStatus.text = resources.getString(R.string.file_received)
        txtTransferDetail.text = resources.getString(R.string.file_receive_data, totalFileSize)
        val txtExit = dialog.findViewById<TextView>(R.id.txt_exit_app)
        val txtHome = dialog.findViewById<TextView>(R.id.txt_home)
        txtHome.text = resources.getString(R.string.received_files)
        val nativeAdBanner = dialog.findViewById<LinearLayout>(R.id.nativeAdsbanner)
        nativeAdBanner.addView(AHandler.getInstance().getBannerRectangle(this, "base"))
        txtExit.setOnClickListener {
            finishAffinity()
        }
        txtHome.setOnClickListener {
            startActivity(Intent(this, ReceivedFilesActivity::class.java)
                .putExtra("key", DataShare.getInstance(this).getLastHistoryKey()))
            finish()
        }
        llPoleShare.setOnClickListener {
            startActivity(Intent(this, PoleShareTutorialActivity::class.java))
        }


    }

    /**
     * Resource-id overload. It resolves the three strings and delegates to the String version that
     * has a negative button.
     */
    open fun showAlertErrorString(
        message: Int,
        buttonPositive: Int,
        buttonNegative: Int,
        dialogActionListner: DialogActionListner?
    ) {

        showAlertErrorString(
            resources.getString(message),
            resources.getString(buttonPositive),
            resources.getString(buttonNegative),
            dialogActionListner
        )

    }

    /**
     * Single-button resource-id overload. It resolves the strings and delegates.
     */
    open fun showAlertErrorString(
        message: Int,
        buttonPositive: Int,
        dialogActionListner: DialogActionListner?
    ) {

        showAlertErrorString(
            resources.getString(message),
            resources.getString(buttonPositive),
            dialogActionListner
        )

    }

    /**
     * Builds a one-button alert. The button dismisses the alert and then calls onPositiveButton.
     * Back cancels it and calls onCancel, while touches outside do not cancel it. If the activity
     * is finishing, the alert is never shown and no callback runs. A failure to show, such as a
     * bad window token, is printed and swallowed.
     */
    open fun showAlertErrorString(
        message: String,
        buttonPositive: String,
        dialogActionListner: DialogActionListner?
    ) {

        val builder = AlertDialog.Builder(this, R.style.MyDialogTheme)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setMessage(message + "")
        builder.setCancelable(true)
        builder.setPositiveButton(
            buttonPositive
        ) { di, i ->
            di?.dismiss()
            dialogActionListner?.onPositiveButton()
        }
        builder.setOnCancelListener {
            dialogActionListner?.onCancel()
        }

        val alertDialog = builder.create()
        try {
            alertDialog.setCanceledOnTouchOutside(false)
            if (!this@BaseActivity.isFinishing) {
                alertDialog.show()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Two-button version. The negative button and a back press both end in onCancel, so a listener
     * cannot tell them apart.
     */
    open fun showAlertErrorString(
        message: String,
        buttonPositive: String,
        buttonNegative: String,
        dialogActionListner: DialogActionListner?
    ) {
        val builder = AlertDialog.Builder(this, R.style.MyDialogTheme)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setMessage(message + "")
        builder.setCancelable(true)
        builder.setPositiveButton(
            buttonPositive
        ) { di, i ->
            di?.dismiss()
            dialogActionListner?.onPositiveButton()
        }
        builder.setNegativeButton(
            buttonNegative
        ) { di, i ->
            di?.dismiss()

            dialogActionListner?.onCancel()
        }
        builder.setOnCancelListener {
            dialogActionListner?.onCancel()
        }
        val alertDialog = builder.create()
        try {
            alertDialog.setCanceledOnTouchOutside(false)
            if (!this@BaseActivity.isFinishing) {
                alertDialog.show()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
    }


    /**
     * Yes clears FetchData's stored selection and then finishes. No leaves both as they are.
     */
    fun showCancelSelectionDialog() {
        showAlertErrorString(R.string.cancel_selection, R.string.yes, R.string.no,
            object : DialogActionListner {

                override fun onPositiveButton() {
                    FetchData.clearAll()
                    finish()
                }

                override fun onCancel() {
                }

            }
        )
    }

    /**
     * Wraps the caller's listener so the shared alert can call it. A null listener makes both
     * buttons only close the alert.
     */
    fun showShareLoadingInteruption(
        mContext: Context,
        dialogActionListner: DialogActionListner?
    ) {
        showAlertErrorString(
            R.string.loading_interuption,
            R.string.share_anyways,
            R.string.go_back,
            object : DialogActionListner {
                override fun onPositiveButton() {
                    dialogActionListner?.onPositiveButton()
                }

                override fun onCancel() {
                    dialogActionListner?.onCancel()
                }
            }
        )
    }


    /**
     * Yes broadcasts a canceled exit, tells the receiver to stop when fromSend is true, and
     * finishes. The back-stack listener calls this with fromSend true when the container empties
     * during a transfer.
     */
    fun showCancelTransferDialog(context: Context, fromSend: Boolean) {
        showAlertErrorString(
            R.string.cancel_transfer, R.string.yes, R.string.no,
            object : DialogActionListner {
                override fun onPositiveButton() {
                    sendBroadCastToExit(context, true)
                    if (fromSend) {
                        DataShare.getInstance(context).sendCancelMessageToReceiver()
                    }
                    finish()
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * The positive button, labelled save, does the same as cancelling a send: a canceled
     * broadcast, a cancel message to the receiver, then finish.
     */
    fun showTransferPauseDialog(
        context: Context
    ) {
        showAlertErrorString(
            R.string.pause_list_text, R.string.save, R.string.no,
            object : DialogActionListner {


                override fun onPositiveButton() {
                    sendBroadCastToExit(context, true)
                    DataShare.getInstance(context).sendCancelMessageToReceiver()
                    finish()
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * Sends a process-local broadcast with action Sharing-Interupt and the isCanceled flag. Only
     * receivers registered with LocalBroadcastManager in this app get it. The cancel paths pass
     * true; the completion and delete paths pass false.
     */
    fun sendBroadCastToExit(context: Context, canceled: Boolean) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("Sharing-Interupt").putExtra(
                "isCanceled", canceled
            )
        )
    }

    /**
     * Uses the cancel-transfer text but broadcasts canceled as false, unlike
     * showCancelTransferDialog, and sends nothing to the receiver.
     */
    fun showDeleteDialog(
        context: Context
    ) {
        showAlertErrorString(
            R.string.cancel_transfer, R.string.yes, R.string.no,
            object : DialogActionListner {


                override fun onPositiveButton() {
                    sendBroadCastToExit(context, false)
                    finish()
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * Returns true as soon as any permission in the array should show a rationale. It returns
     * false for an empty array or when none should.
     */
    fun shouldRequestPermissionRationale(permissions: Array<String>): Boolean {
        var retVal = false
        for (permission in permissions) {
            retVal =
                ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
            if (retVal) {
                break
            }
        }
        return retVal
    }

    /**
     * Like the two-button showAlertErrorString, but it passes the DialogInterface to the
     * callbacks. The cancel listener is empty, so a back press closes the dialog without calling
     * either callback.
     */
    open fun showADialog(
        message: String,
        buttonPositive: String,
        buttonNegative: String,
        l: ADialogClicked
    ) {
        val builder =
            androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogCustom)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setMessage(message + "")
        builder.setCancelable(true)
        builder.setPositiveButton(
            buttonPositive
        ) { di, i ->
            l.onPositiveClicked(di)
        }
        builder.setNegativeButton(
            buttonNegative
        ) { di, i ->
            l.onNegativeClicked(di)
        }
        builder.setOnCancelListener {

        }

        val alertDialog = builder.create()
        try {
            alertDialog.setCanceledOnTouchOutside(false)
            if (!this@BaseActivity.isFinishing) {
                alertDialog.show()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Callbacks for showADialog. Each one receives the dialog so it can dismiss it.
     */
    interface ADialogClicked {
        fun onPositiveClicked(dialog: DialogInterface?)
        fun onNegativeClicked(dialog: DialogInterface?)
    }




    /**
     * Shows the progress dialog with back working as a normal cancel.
     */
    open fun showProgressDialog() {
        showProgressDialog(null)
    }

    /**
     * Dismisses any earlier progress dialog before creating a new one, so the field holds at most
     * one. With a listener, the key listener consumes every key event: key-down events are
     * swallowed, and back on key-up calls the listener with the dialog without dismissing it,
     * which leaves closing to the listener. Without a listener, back cancels and closes the
     * dialog.
     */
    open fun showProgressDialog(onCancelListener: DialogInterface.OnCancelListener?) {
        try {
            if (mProgressDialog != null)
                mProgressDialog?.dismiss()
        } catch (e: java.lang.Exception) {
        }
        try {

            mProgressDialog = Dialog(this, R.style.TransDialog)
            mProgressDialog?.setContentView(R.layout.progress_dialog)
            mProgressDialog?.setCancelable(true)

            if (onCancelListener != null) {
                mProgressDialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
                    if (event.action != KeyEvent.ACTION_UP) return@OnKeyListener true
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onCancelListener.onCancel(mProgressDialog)
                    }
                    true
                })
            }
            mProgressDialog?.show()

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Dismisses only while the dialog is showing, and ignores errors such as a detached window.
     * The field keeps the dismissed dialog until the next showProgressDialog.
     */
    open fun hideProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog?.isShowing!!)
                mProgressDialog?.dismiss()
        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * Shows a bottom sheet with three sharing choices. The views are looked up after show and each
     * is null-checked, so a layout without one of them simply loses that option. Each choice calls
     * its listener method and then dismisses; the down arrow only dismisses.
     */
    open fun chooseSharingTypeDialog(
        context: Context,
        sharingActionListener: SharingActionListener
    ) {
        val filterDialog =
            BottomSheetDialog(this, R.style.BottomSheetDialogNew)

        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        filterDialog.setContentView(R.layout.dialog_choose_sharing_type)
        filterDialog.setCancelable(true)

        if (!this@BaseActivity.isFinishing) {
            try {
                filterDialog.show()
            } catch (e: BadTokenException) {
                e.printStackTrace()
            }
        }
        val rl_phone_switch = filterDialog.findViewById<RelativeLayout>(R.id.rl_phone_switch)
        val rl_receive = filterDialog.findViewById<RelativeLayout>(R.id.rl_receive)
        val rl_send = filterDialog.findViewById<RelativeLayout>(R.id.rl_send)
        val img_down = filterDialog.findViewById<ImageView>(R.id.img_down)

        img_down?.setOnClickListener {
            filterDialog.dismiss()
        }

        rl_phone_switch?.setOnClickListener {
            sharingActionListener.onPhoneSwitchSelected()
            filterDialog.dismiss()
        }
        rl_receive?.setOnClickListener {
            sharingActionListener.onReceiveSelected()
            filterDialog.dismiss()
        }
        rl_send?.setOnClickListener {
            sharingActionListener.onSendSelected()
            filterDialog.dismiss()
        }

    }

    /**
     * Explains a blocked feature. isCrossPlatform selects the cross-platform text and an animation
     * that plays once. Otherwise the sending-limit text is formatted with fileLimit, so a
     * fileLimit of 20 puts 20 into the subtitle, and the warning animation loops. Upgrade opens
     * the remove-ads prompt and closes the dialog.
     */
    open fun callInAppFeatureConfirmation(
        context: Context,
        isCrossPlatform: Boolean,
        fileLimit: Int
    ) {
        val inAppFeatureDialog = Dialog(this, R.style.MyDialogTheme)
        if (inAppFeatureDialog.window != null)
            inAppFeatureDialog.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_btn_white
                )
            )
        inAppFeatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        inAppFeatureDialog.setContentView(R.layout.dialog_inapp_feature_confirmation)
        inAppFeatureDialog.setCancelable(true)

        if (!this@BaseActivity.isFinishing) {
            try {
                inAppFeatureDialog.show()
            } catch (e: BadTokenException) {
                e.printStackTrace()
            }
        }

        val lottie_limit = inAppFeatureDialog.findViewById<LottieAnimationView>(R.id.lottie_limit)
        val txt_upgrade = inAppFeatureDialog.findViewById<TextView>(R.id.txt_upgrade)
        val txt_title = inAppFeatureDialog.findViewById<TextView>(R.id.txt_title)
        val txt_subtitle = inAppFeatureDialog.findViewById<TextView>(R.id.txt_subtitle)
        val ic_cross = inAppFeatureDialog.findViewById<ImageView>(R.id.ic_cross)

        if (isCrossPlatform) {
            txt_title?.text = resources.getString(R.string.cross_platform_restricted)
            txt_subtitle?.text = resources.getString(R.string.cross_platform_restricted_desc)
            lottie_limit?.setAnimation(R.raw.cross_platform)
            lottie_limit?.loop(false)
        } else {
            txt_title?.text = resources.getString(R.string.sending_limit_exceeded)
            txt_subtitle?.text =
                resources.getString(R.string.sending_limit_exceeded_desc, fileLimit)
            lottie_limit?.setAnimation(R.raw.warning)
            lottie_limit?.loop(true)
        }
        ic_cross?.setOnClickListener { inAppFeatureDialog.dismiss() }


        txt_upgrade?.setOnClickListener {

            this.startActivity(
                AHandler.getInstance().getShowRemoveAdsPrompt(
                    this,
                    "true",
                    "TRANSLAUNCH_PAGE"
                )
            )

            inAppFeatureDialog.dismiss()
        }
    }


    /**
     * Lists only what is missing (write settings, storage, location) and asks for it on click.
     * Storage and location are asked first, and write settings only once both are granted, so one
     * tap can leave items still missing. Every click dismisses the sheet, and results arrive in
     * onRequestPermissionsResult or onActivityResult with requestCode.
     */
    open fun sharingPermissionDialog(requestCode: Int) {
        sharingPermissionDialog = BottomSheetDialog(this, R.style.BottomSheetDialogNew)
        sharingPermissionDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        sharingPermissionDialog?.setContentView(R.layout.permission_layout)
        sharingPermissionDialog?.setCancelable(true)
        sharingPermissionDialog?.getBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED

        if (!this@BaseActivity.isFinishing) {
            try {
                sharingPermissionDialog?.show()
            } catch (e: BadTokenException) {
                e.printStackTrace()
            }
        }

        val iv_permission_top = sharingPermissionDialog?.findViewById<ImageView>(R.id.iv_permission_top)
        val tv_permission_sub_text = sharingPermissionDialog?.findViewById<TextView>(R.id.tv_permission_sub_text)
        val tv_permission_header = sharingPermissionDialog?.findViewById<TextView>(R.id.tv_permission_header)
        val allow_doc_permission = sharingPermissionDialog?.findViewById<TextView>(R.id.allow_doc_permission)
        val banner_ads_ret = sharingPermissionDialog?.findViewById<LinearLayout>(R.id.banner_ads_ret)
        banner_ads_ret?.addView(AHandler.getInstance().getBannerRectangle(this, "PermissionPrompt"))
        iv_permission_top?.background = ContextCompat.getDrawable(this, R.drawable.ic_permission_top)
        iv_permission_top?.visibility = View.VISIBLE
        tv_permission_sub_text?.visibility = View.VISIBLE
        tv_permission_header?.visibility = View.VISIBLE
        tv_permission_header?.text = resources.getString(R.string.required_permission)
        allow_doc_permission?.visibility = View.VISIBLE


        val spannableStringBuilder = SpannableStringBuilder()

        if (!Settings.System.canWrite(this)) {
            val settingsDesc: CharSequence = resources.getString(R.string.settings_desc)
            val span = SpannableString(settingsDesc)
            // The description must contain a colon. The text before the first colon is made bold
            // and coloured, so in a text of the form "Title: detail" only "Title" is styled.
            span.setSpan(StyleSpan(Typeface.BOLD), 0, settingsDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                settingsDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }
        if (!checkStoragePermission()) {
            val storageDesc: CharSequence = resources.getString(R.string.storage_desc)
            val span = SpannableString(storageDesc)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, storageDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                storageDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }
        if (!checkLocationPermission()) {
            val locationDesc: CharSequence = resources.getString(R.string.location_desc)
            val span = SpannableString(locationDesc)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, locationDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                locationDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }

        // When nothing is missing the text stays empty, but the sheet is still shown.
        tv_permission_sub_text?.text = spannableStringBuilder

        allow_doc_permission?.setOnClickListener {
//          All PermissionDeneid
            if ((!checkStoragePermission() && !checkLocationPermission())) {
                // When both are missing, a single runtime request asks for storage and location
                // together.
                requestPermissions(sendPermission, requestCode)
//             Location Permission Deneid But Storage Permission Grant
            } else if (!checkLocationPermission() && checkStoragePermission()) {
                requestLocationPermission(requestCode)
//             Storage Permission Deneid But Location Permission Grant
            } else if (checkLocationPermission() && !checkStoragePermission()) {
                requestStoragePermission(requestCode)
//             Write Settings Permission
            } else if (!Settings.System.canWrite(this)) {
                allowWriteSettings(requestCode)
            }
            sharingPermissionDialog?.dismiss()
        }

    }

    /**
     * Content matches sharingPermissionDialog, but the location line appears when either fine
     * location or nearby Wi-Fi devices is missing.
     */
    open fun sharingPermissionDialogTiramisu(requestCode: Int) {
        sharingPermissionDialog = BottomSheetDialog(this, R.style.BottomSheetDialogNew)
        sharingPermissionDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        sharingPermissionDialog?.setContentView(R.layout.permission_layout)
        sharingPermissionDialog?.setCancelable(true)
        sharingPermissionDialog?.getBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED

        if (!this@BaseActivity.isFinishing) {
            try {
                sharingPermissionDialog?.show()
            } catch (e: BadTokenException) {
                e.printStackTrace()
            }
        }

        val iv_permission_top = sharingPermissionDialog?.findViewById<ImageView>(R.id.iv_permission_top)
        val tv_permission_sub_text = sharingPermissionDialog?.findViewById<TextView>(R.id.tv_permission_sub_text)
        val tv_permission_header = sharingPermissionDialog?.findViewById<TextView>(R.id.tv_permission_header)
        val allow_doc_permission = sharingPermissionDialog?.findViewById<TextView>(R.id.allow_doc_permission)
        val banner_ads_ret = sharingPermissionDialog?.findViewById<LinearLayout>(R.id.banner_ads_ret)
        banner_ads_ret?.addView(AHandler.getInstance().getBannerRectangle(this, "PermissionPrompt"))
        iv_permission_top?.background = ContextCompat.getDrawable(this, R.drawable.ic_permission_top)
        iv_permission_top?.visibility = View.VISIBLE
        tv_permission_sub_text?.visibility = View.VISIBLE
        tv_permission_header?.visibility = View.VISIBLE
        tv_permission_header?.text = resources.getString(R.string.required_permission)
        allow_doc_permission?.visibility = View.VISIBLE


        val spannableStringBuilder = SpannableStringBuilder()

        if (!Settings.System.canWrite(this)) {
            val settingsDesc: CharSequence = resources.getString(R.string.settings_desc)
            val span = SpannableString(settingsDesc)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, settingsDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                settingsDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }
        if (!checkStoragePermission()) {
            val storageDesc: CharSequence = resources.getString(R.string.storage_desc)
            val span = SpannableString(storageDesc)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, storageDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                storageDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }
        if (!checkLocationPermissionTiramisu()) {
            val locationDesc: CharSequence = resources.getString(R.string.location_desc)
            val span = SpannableString(locationDesc)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, locationDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                locationDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }

        tv_permission_sub_text?.text = spannableStringBuilder

        // Same order as sharingPermissionDialog, except that the location requests here also
        // include NEARBY_WIFI_DEVICES. The branch tests use checkLocationPermissionTiramisu.
        allow_doc_permission?.setOnClickListener {
//          All PermissionDeneid
            if ((!checkStoragePermission() && !checkLocationPermissionTiramisu())) {
                requestPermissions(sendPermissionTiramisu, requestCode)
//             Location Permission Deneid But Storage Permission Grant
            } else if (!checkLocationPermissionTiramisu() && checkStoragePermission()) {
                requestLocationPermissionTiramisu(requestCode)
//             Storage Permission Deneid But Location Permission Grant
            } else if (checkLocationPermissionTiramisu() && !checkStoragePermission()) {
                requestStoragePermission(requestCode)
//             Write Settings Permission
            } else if (!Settings.System.canWrite(this)) {
                allowWriteSettings(requestCode)
            }
            sharingPermissionDialog?.dismiss()
        }

    }

    /**
     * Phone-switch version that also lists contacts and calendar. Its button works differently
     * from the other two sheets: write settings comes first, with code 104 so that
     * onActivityResult continues the chain. Once write settings is granted, verifyPermission runs
     * only if checkPermission fails, and when everything is granted the tap just closes the sheet.
     */
    open fun sharingSendPhoneSwitchPermissionDialog(requestCode: Int) {
        sharingPermissionDialog = BottomSheetDialog(this, R.style.BottomSheetDialogNew)
        sharingPermissionDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        sharingPermissionDialog?.setContentView(R.layout.permission_layout)
        sharingPermissionDialog?.setCancelable(true)
        sharingPermissionDialog?.getBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED

        if (!this@BaseActivity.isFinishing) {
            try {
                sharingPermissionDialog?.show()
            } catch (e: BadTokenException) {
                e.printStackTrace()
            }
        }

        val iv_permission_top = sharingPermissionDialog?.findViewById<ImageView>(R.id.iv_permission_top)
        val tv_permission_sub_text = sharingPermissionDialog?.findViewById<TextView>(R.id.tv_permission_sub_text)
        val tv_permission_header = sharingPermissionDialog?.findViewById<TextView>(R.id.tv_permission_header)
        val allow_doc_permission = sharingPermissionDialog?.findViewById<TextView>(R.id.allow_doc_permission)
        val banner_ads_ret = sharingPermissionDialog?.findViewById<LinearLayout>(R.id.banner_ads_ret)
        banner_ads_ret?.addView(AHandler.getInstance().getBannerRectangle(this, "PermissionPrompt"))
        iv_permission_top?.background = ContextCompat.getDrawable(this, R.drawable.ic_permission_top)
        iv_permission_top?.visibility = View.VISIBLE
        tv_permission_sub_text?.visibility = View.VISIBLE
        tv_permission_header?.visibility = View.VISIBLE
        tv_permission_header?.text = resources.getString(R.string.required_permission)
        allow_doc_permission?.visibility = View.VISIBLE


        val spannableStringBuilder = SpannableStringBuilder()

        if (!Settings.System.canWrite(this)) {
            val settingsDesc: CharSequence = resources.getString(R.string.settings_desc)
            val span = SpannableString(settingsDesc)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, settingsDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                settingsDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }
        if (!checkStoragePermission()) {
            val storageDesc: CharSequence = resources.getString(R.string.storage_desc)
            val span = SpannableString(storageDesc)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, storageDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                storageDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }
        // The contacts and calendar lines test only the write permission of each pair.
        if (!checkContactsPermission()) {
            val contactsDesc: CharSequence = resources.getString(R.string.contacts_desc)
            val span = SpannableString(contactsDesc)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, contactsDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                contactsDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }
        if (!checkCalendarPermission()) {
            val calendarDesc: CharSequence = resources.getString(R.string.calendar_desc)
            val span = SpannableString(calendarDesc)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, calendarDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                calendarDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }
        if (!checkLocationPermission()) {
            val locationDesc: CharSequence = resources.getString(R.string.location_desc)
            val span = SpannableString(locationDesc)
            span.setSpan(StyleSpan(Typeface.BOLD), 0, locationDesc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
                0,
                locationDesc.indexOf(":"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.append(span)
            spannableStringBuilder.append("\n")
        }

        tv_permission_sub_text?.text = spannableStringBuilder

        allow_doc_permission?.setOnClickListener {
            if(!Settings.System.canWrite(this)){
                AppOpenAdsHandler.fromActivity = false
                allowWriteSettings(REQUEST_CODE_WRITE_SETTINGS_PERMISSION)
            }else{
                if(!checkPermission()) {
                    onPermissionListener?.let {
                        verifyPermission(it,false)
                    }
                }

            }
            sharingPermissionDialog?.dismiss()
        }
    }

    private fun getSpannableString(permissionStr: String, ssb: SpannableStringBuilder) {
        val desc: CharSequence = permissionStr
        val span = SpannableString(desc)
        span.setSpan(StyleSpan(Typeface.BOLD), 0, desc.indexOf(":"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0095e2)),
            0,
            desc.indexOf(":"),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(span)
        ssb.append("\n")
    }

    private fun ArrayList<String>.toBulletedList(): CharSequence {
        val str = SpannableString(joinToString("\n"))

        var start = 0
        var end = 0
        forEachIndexed { index, line ->
            end = start + line.length + if (index == size - 1) 0 else 1
            str.setSpan(BulletSpan(16), start, end, 0)
            start = end
        }

        return str
    }


    /**
     * Opens the system write-settings screen for this package. The return arrives in
     * onActivityResult with requestCode, and only 104 continues the chain there.
     */
    fun allowWriteSettings(requestCode: Int) {

        startActivityForResult(
            Intent(
                Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse(
                    "package:$packageName"
                )
            ), requestCode
        )


    }

    /**
     * Bottom sheet for choosing the other device's platform. Back and outside touches cannot close
     * it; only its buttons can. Because the dismiss listener reports onDismissPlatform, any
     * dismiss, including the one after the Android choice, ends in that callback.
     */
    open fun chooseSharingPlatform(
        isSender: Boolean,
        platformActionListener: PlatformActionListener
    ) {
        val dialog = BottomSheetDialog(
            this,
            R.style.BottomSheetDialog
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_choose_platform)
        dialog.setCancelable(false)
        // The cast expects the BottomSheetDialog's own design_bottom_sheet container. Expanding it
        // shows the whole sheet at once.
        val parent = (dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout)
        BottomSheetBehavior.from(parent).state = BottomSheetBehavior.STATE_EXPANDED


        if (!this@BaseActivity.isFinishing) {
            try {
                dialog.show()
            } catch (e: BadTokenException) {
                e.printStackTrace()
            }
        }

        logGAEvents(this, "GA_CHOOSE_PLATFORM_PROMPT")

        val adsbanner = dialog.findViewById<LinearLayout>(R.id.adsbanner)
        val btn_ios = dialog.findViewById<RelativeLayout>(R.id.btn_ios)
        val btn_android = dialog.findViewById<RelativeLayout>(R.id.btn_android)
        val txt_android_share = dialog.findViewById<TextView>(R.id.txt_android_share)
        val txt_ios_share = dialog.findViewById<TextView>(R.id.txt_ios_share)
        val ic_cross = dialog.findViewById<ImageView>(R.id.ic_cross)
        val txt_choose_platform = dialog.findViewById<TextView>(R.id.txt_choose_platform)
        val cancel_link_btn = dialog.findViewById<TextView>(R.id.cancel_link_btn)
        val img_copy = dialog.findViewById<ImageView>(R.id.img_copy)
        val txt_app_link = dialog.findViewById<TextView>(R.id.txt_app_link)

        adsbanner?.addView(AHandler.getInstance().getBannerRectangle(this, "Base"))
        cancel_link_btn?.text = "http://app-link.example/appstore"


        // Only the header text depends on the side; the buttons are the same for sending and
        // receiving.
        if (isSender) {
            txt_choose_platform?.text =
                resources.getString(R.string.choose_platform_send_data)
        } else {
            txt_choose_platform?.text =
                resources.getString(R.string.choose_platform_receive_data)
        }

        // Removing the dismiss listener first means onDismissPlatform is reported once, by the
        // direct call below.
        ic_cross?.setOnClickListener {
            dialog.setOnDismissListener(null)
            dialog.dismiss()
            platformActionListener.onDismissPlatform()
        }

        btn_ios?.setOnClickListener {
            if (isSender)
                logGAEvents(this, "GA_TRANSFER_TO_IPHONE")
            else
                logGAEvents(this, "GA_RECEIVE_FROM_IPHONE")

            // The iOS choice goes through a rewarded prompt, and IosPlatformSelectCallback
            // receives the listener, the side and the dialog. The full-screen ad is requested
            // right after the prompt starts, not after it completes.
            RewardedUtils(this).showRewardedAndContinuePrompt(
                "REWARDED_FEATURE_2",
                R.drawable.app_icon,
                IosPlatformSelectCallback(platformActionListener, isSender, dialog)
            )


            showfullads()


        }

        btn_android?.setOnClickListener {
            // androidPlatformSelected runs before dismiss, so onDismissPlatform from the dismiss
            // listener comes after it.
            platformActionListener.androidPlatformSelected(isSender)
            if (isSender)
                logGAEvents(this, "GA_TRANSFER_TO_ANDROID")
            else
                logGAEvents(this, "GA_RECEIVE_FROM_ANDROID")

            showfullads()


            dialog.dismiss()
        }

        // Sharing, copying and opening all use the same app-store link, and each logs its own
        // event first.
        cancel_link_btn?.setOnClickListener {

            logGAEvents(this, "GA_SHARE_APPSTORE_LINK")
            shareUrl(this, "http://app-link.example/appstore")
        }
        img_copy?.setOnClickListener {

            logGAEvents(this, "GA_COPY_APPSTORE_LINK")
            setClipboard(this, "http://app-link.example/appstore")
        }


        txt_app_link?.setOnClickListener {

            logGAEvents(this, "GA_OPEN_APPSTORE_LINK")
            openUrl("http://app-link.example/appstore")
        }


        // Set after show and after the click handlers, so it covers every later dismiss except the
        // cross, which removes it first.
        dialog.setOnDismissListener { platformActionListener.onDismissPlatform() }

    }

    /**
     * More-options sheet, opened expanded at full height with no collapsed state. Each row logs an
     * analytics event, performs its action and dismisses the sheet.
     */
    open fun openBottomSheetMoreOption(
        platformActionListener: PlatformActionListener
    ) {

        val dialog = BottomSheetDialog(
            this,
            R.style.BottomSheetDialog
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_more_option)
        dialog.setCancelable(true)

        val parentBottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (parentBottomSheet != null) {
            val bottomSheet: BottomSheetBehavior<FrameLayout> =
                BottomSheetBehavior.from(parentBottomSheet)
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.skipCollapsed = true
            // Setting the height to MATCH_PARENT makes the sheet fill the screen instead of
            // wrapping its content.
            val layoutParams = parentBottomSheet.layoutParams

            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            parentBottomSheet.layoutParams = layoutParams


        }


        try {
            dialog.show()
        } catch (e: BadTokenException) {
            e.printStackTrace()
        }

        logGAEvents(this, "DASHBOARD_MORE_OPTIONS")

        val llPausedList = dialog.findViewById<RelativeLayout>(R.id.rlPauseList)
        val llPendingImport = dialog.findViewById<RelativeLayout>(R.id.rlPendingImport)
        val llRevokeConsent = dialog.findViewById<RelativeLayout>(R.id.revokeconstant)
        val llCallerId = dialog.findViewById<RelativeLayout>(R.id.rlCallerId)
        val llFeedback = dialog.findViewById<RelativeLayout>(R.id.rlFeedback)
        val llMoreApps = dialog.findViewById<RelativeLayout>(R.id.rlMoreApps)
        val llShare = dialog.findViewById<RelativeLayout>(R.id.rlShare)
        val llRate = dialog.findViewById<RelativeLayout>(R.id.rlRate)
        val llAbout = dialog.findViewById<RelativeLayout>(R.id.rlAbout)
        val ic_cross = dialog.findViewById<ImageView>(R.id.ic_cross)
        val rlLang = dialog.findViewById<RelativeLayout>(R.id.rlLang)
        val iap = dialog.findViewById<LinearLayout>(R.id.ll_iap_side_nav)
        val ll_bannerads_side_nav = dialog.findViewById<LinearLayout>(R.id.bannerads)


        // The consent handler is built with an empty callback only to ask whether the
        // privacy-options entry should be offered. The row is hidden otherwise.
        val revokeConstant = ConsentRequestHandler(
            this
        ){

        }.isShowPrivacyOption(this)

        if (revokeConstant) {
            llRevokeConsent?.visibility = View.VISIBLE
        } else {
            llRevokeConsent?.visibility = View.GONE

        }
        llRevokeConsent?.setOnClickListener {

            // A form error is only printed. The sheet is dismissed at once, without waiting for
            // the form.
            UserMessagingPlatform.showPrivacyOptionsForm(this) { formError ->
                if (formError != null) {
                    println("MoreFragment.onClick shagjashkgdakh " + formError.message)
                }
            }
            dialog.dismiss()



        }

        ll_bannerads_side_nav?.addView(AHandler.getInstance().getBannerRectangle(this,"sidenav"))



        ic_cross?.setOnClickListener { dialog.dismiss() }

        iap?.setOnClickListener {
            logGAEvents(this, "Remove_Ads")
            AHandler.getInstance().showRemoveAdsPrompt(
                this@BaseActivity,
                "Navigation_Menu_RemoveAds"
            )
            dialog.dismiss()
        }

        rlLang?.setOnClickListener {
            logGAEvents(this, "Notification_Drawer_Language")
            startActivity(Intent(this, LanguageActivity::class.java))
            dialog.dismiss()
        }
        llPausedList?.setOnClickListener {
            logGAEvents(this, "Paused_List")
            startActivity(
                Intent(this, NotificationActivity::class.java)
                    .putExtra("from_pending_import", false)
            )

            dialog.dismiss()
        }

        llPendingImport?.setOnClickListener {
            logGAEvents(this, "Pending_Imports")
            // Pending imports need storage. Without it, the storage request starts with
            // REQUEST_STORAGE_CODE and the list does not open, so the user has to tap again after
            // granting.
            if (checkStoragePermission()) {
                startActivity(
                    Intent(this, NotificationActivity::class.java)
                        .putExtra("from_pending_import", true)
                )
            } else {
                requestStoragePermission(REQUEST_STORAGE_CODE)

            }

            dialog.dismiss()
        }
        llCallerId?.setOnClickListener {
            logGAEvents(this, "GA_CDO_SETTNG")
            AppOpenAdsHandler.fromActivity = false
            Calldorado.createSettingsActivity(this@BaseActivity)
            dialog.dismiss()
        }

        llFeedback?.setOnClickListener {
            AppOpenAdsHandler.fromActivity = false
            logGAEvents(this, "Feedback")
            Utils().sendFeedback(
                this@BaseActivity
            )
            dialog.dismiss()
        }
        llMoreApps?.setOnClickListener {
            logGAEvents(this, "More_Apps")
            AppOpenAdsHandler.fromActivity = false
            Utils().moreApps(this@BaseActivity)

            dialog.dismiss()
        }
        llShare?.setOnClickListener {
            logGAEvents(this, "Share_App")
            Utils().shareUrl(
                this@BaseActivity
            )
            dialog.dismiss()
        }

        llRate?.setOnClickListener {
            logGAEvents(this, "Notification_Drawer_Rate_Us")
            PromptHander().rateUsDialog(
                true,
                this@BaseActivity
            )
            dialog.dismiss()
        }
        llAbout?.setOnClickListener {
            logGAEvents(this, "About_Us")
            AHandler.getInstance().showAboutUs(this@BaseActivity)
            dialog.dismiss()
        }
    }

    /**
     * Passes true to showFullAds when the server value Slave.ETC_4 equals "1", and false
     * otherwise.
     */
    private fun showfullads() {
        if (Slave.ETC_4 == "1")
            AHandler.getInstance().showFullAds(this,true)
        else
            AHandler.getInstance().showFullAds(this,false)
    }

    /**
     * Announcement dialog that only the cross can close. Each store row shares the matching store
     * link, and the copy icon and the link text copy or open the app-store link; every action is
     * logged first.
     */
    open fun newFeatureDialog() {

        val newFeatureDialog = Dialog(this, R.style.MyDialogTheme)
        if (newFeatureDialog.window != null)
            newFeatureDialog.window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bg_btn_white
                )
            )
        newFeatureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        newFeatureDialog.setContentView(R.layout.dialog_new_feature_alert)
        newFeatureDialog.setCancelable(false)
        newFeatureDialog.show()

        logGAEvents(this, "GA_NEW_FEATURE_PROMPT")

        val ic_cross = newFeatureDialog.findViewById<ImageView>(R.id.ic_cross)
        val share_link_btn = newFeatureDialog.findViewById<TextView>(R.id.share_link_btn)
        val img_copy = newFeatureDialog.findViewById<ImageView>(R.id.img_copy)
        val txt_app_link = newFeatureDialog.findViewById<TextView>(R.id.txt_app_link)
        val rl_play_store = newFeatureDialog.findViewById<RelativeLayout>(R.id.rl_play_store)
        val rl_app_store = newFeatureDialog.findViewById<RelativeLayout>(R.id.rl_app_store)

        ic_cross.setOnClickListener {
            newFeatureDialog.dismiss()
        }


        rl_play_store?.setOnClickListener {

            logGAEvents(this, "GA_SHARE_PLAYSTORE_LINK")
            shareUrl(this, "https://app-link.example/playstore")
        }
        rl_app_store?.setOnClickListener {

            logGAEvents(this, "GA_SHARE_APPSTORE_LINK")
            shareUrl(this, "http://app-link.example/appstore")
        }


        share_link_btn?.setOnClickListener {

            logGAEvents(this, "GA_SHARE_APPSTORE_LINK")
            shareUrl(this, "http://app-link.example/appstore")
        }
        img_copy?.setOnClickListener {

            logGAEvents(this, "GA_COPY_APPSTORE_LINK")
            setClipboard(this, "http://app-link.example/appstore")
        }


        txt_app_link?.setOnClickListener {

            logGAEvents(this, "GA_OPEN_APPSTORE_LINK")
            openUrl("http://app-link.example/appstore")
        }
    }


    /**
     * Opens the text as a URI in a viewing app. If no app can handle it, the exception is printed
     * and nothing else happens.
     */
    open fun openUrl(text: String) {
        try {
            AppOpenAdsHandler.fromActivity = false
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(text)
            startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the text on the system clipboard with the label Copied Text and shows a short toast.
     */
    open fun setClipboard(context: Context, text: String) {
        val clipboard =
            context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Link Copied", Toast.LENGTH_SHORT).show()
    }

    /**
     * Sends plain text through the system chooser. The text is Slave.SHARE_TEXT, a space, then the
     * link. Html.fromHtml removes any markup and turns entities into plain characters before
     * sending. FLAG_ACTIVITY_NEW_TASK lets the context be any Context, not only an activity.
     */
    open fun shareUrl(context: Context, linkURL :String) {
        mailBody += "Hi, Download this cool and fast performance App" + "\n"

        mailBody = Slave.SHARE_TEXT + " "

        mailBody = mailBody + linkURL

        mailBody = "" + mailBody
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mailBody).toString())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(Intent.createChooser(intent, "Share using"))
    }
}
