/*
 * Walks the user through granting phone-state permission and then overlay permission before
 * returning a result to the caller. A grant click asks for READ_PHONE_STATE with request code
 * 1001. A refusal shows a dialog that either asks again or sends the user to the app's settings
 * page, and onResume re-checks when they come back. Once the phone permission is held,
 * onPermissionGranted starts the overlay request, whose callback sets overlayPermission. A later
 * grant click then finishes with RESULT_OK, as skip does, while back gives RESULT_CANCELED.
 */
package com.ralrovo.phoneswitch.ui.activities

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.calldorado.Calldorado
import com.ralrovo.phoneswitch.ui.interfaces.OnPermissionListener
import com.ralrovo.phoneswitch.util.AppPreference
import com.ralrovo.phoneswitch.util.MediaPreferences
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityPermissionBinding
import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents
import engine.app.fcm.GCMPreferences
import engine.app.openads.AppOpenAdsHandler
import com.evdadex.share.util.DebugLogger

class PermissionActivity : BaseActivity(), View.OnClickListener, OnPermissionListener {
    /**
     * Set just before leaving for the settings page, so onResume knows the user is returning from
     * there and re-checks exactly once.
     */
    private var isPhoneStatePermission = false
    private var _binding: ActivityPermissionBinding? = null
    private val binding get() = _binding!!
    /**
     * False until the overlay callback reports a grant. It decides whether onPermissionGranted
     * ends the page or starts the overlay request.
     */
    private var overlayPermission: Boolean = false
    private var mediaPreferences: MediaPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor =
            ContextCompat.getColor(this@PermissionActivity, com.evdadex.R.color.white)
        _binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setPermissionListener(this@PermissionActivity)
        binding.btnGrant.setOnClickListener(this@PermissionActivity)
        binding.btnSkip.setOnClickListener(this@PermissionActivity)
        binding.adsbanner.addView(AHandler.getInstance().getBannerRectangle(this, "permission"))
        logGAEvents(this, "Permission_Page_Open")

        mediaPreferences = MediaPreferences(this@PermissionActivity)

        if (overlayPermission) {
            binding.txtOverlayHeading.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this@PermissionActivity, R.drawable.ic_checkmark
                ), null, null, null
            )
        }
    }


    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_grant) {
            logGAEvents(this, "Permission_Grant")
            // When the permission is already held, for example on the click after the overlay
            // step, the system prompt is skipped and the flow moves straight on.
            if (checkPhoneStatePermission()) {
                onPermissionGranted()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    1001
                )
            }
        } else if (v?.id == R.id.btn_skip) {
            logGAEvents(this, "Permission_Skip")
            callNextActivity()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {

        // The system can deliver empty result arrays when a request is interrupted; such a result
        // is ignored here.
        if (grantResults.isNotEmpty()) {
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                val callback = object : ADialogClicked {
                    override fun onPositiveClicked(dialog: DialogInterface?) {
                        // The same check picks the dialog title below, so the heading the user saw
                        // matches the action taken on confirm.
                        if (!shouldRequestPermissionRationale(permissions)) {
                            // Permission permanently denied: open the app's settings page instead
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.data = Uri.fromParts(
                                "package", this@PermissionActivity.packageName, null
                            )
                            // Marks the pending return so that onResume re-checks the permission
                            // when the user leaves the settings page.
                            isPhoneStatePermission = true
                            AppOpenAdsHandler.fromActivity = false
                            startActivity(intent)
                        } else {
                            requestPermissions(
                                arrayOf(Manifest.permission.READ_PHONE_STATE),
                                1001
                            )
                        }
                        dialog?.dismiss()
                    }

                    // Denying leaves the page as it is; grant and skip both stay available.
                    override fun onNegativeClicked(dialog: DialogInterface?) {

                    }

                }
                showADialog(
                    if (!shouldRequestPermissionRationale(permissions)) {
                        resources.getString(com.evdadex.R.string.dont_ask_permission_header)
                    } else {
                        resources.getString(com.evdadex.R.string.phone_permission_header)
                    },
                    resources.getString(com.evdadex.R.string.grant),
                    resources.getString(com.evdadex.R.string.deny),
                    callback
                )
            } else if (checkPhoneStatePermission()) {
                onPermissionGranted()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the phone heading gets its check mark after a grant made
        // anywhere, including the settings page.
        if (checkPhoneStatePermission()) {
            binding.txtPhoneHeading.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this@PermissionActivity, R.drawable.ic_checkmark
                ), null, null, null
            )
        }
        if (isPhoneStatePermission) {
            // Cleared before the check, so a later resume does not reopen the prompt or repeat the
            // flow.
            isPhoneStatePermission = false
            if (checkPhoneStatePermission()) {
                onPermissionGranted()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    1001
                )
            }
        }
    }

    /**
     * Reached from grant clicks, the permission result and onResume. While overlayPermission is
     * false, it marks the phone step done and starts the overlay request. Only after the overlay
     * callback has set the flag does this end the page.
     */
    override fun onPermissionGranted() {

        if (overlayPermission) {
            callNextActivity()
        } else {
            binding.txtPhoneHeading.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this@PermissionActivity, R.drawable.ic_checkmark
                ), null, null, null
            )

            initAdsData()
        }
    }

    /**
     * Records in both preference stores that the permission page was handled, then returns
     * RESULT_OK. Skip also comes through here, so RESULT_OK does not by itself mean that any
     * permission was granted.
     */
    private fun callNextActivity() {
        val gcmPreferences = GCMPreferences(this)
        gcmPreferences.setSkipPermission(true)
        AppPreference.setPermissionPage(true)
        this.setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        // Unlike skip, back writes no preference flags, so the caller can tell this outcome apart
        // from grant or skip.
        this.setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onSendPermissionGranted() {

    }


    private fun initAdsData() {
        val pageBinding = binding
        AppOpenAdsHandler.fromActivity = false
        Calldorado.requestOverlayPermission(this, object : Calldorado.OverlayCallback {
            override fun onPermissionFeedback(overlayIsGranted: Boolean) {

                // A refusal changes nothing: overlayPermission stays false and skip stays visible.
                // The next grant click goes through onPermissionGranted and requests the overlay
                // again.
                if (overlayIsGranted) {
                    overlayPermission = true
                    pageBinding.txtGrant.text = resources.getString(com.evdadex.R.string.done)
                    // From here on, the grant button reads as done and is the only way forward.
                    // Its next click finds the phone permission held, and onPermissionGranted then
                    // ends the page.
                    pageBinding.btnSkip.visibility = View.GONE
                    mediaPreferences?.setOverlayPermission(overlayIsGranted)
                    Calldorado.start(this@PermissionActivity)
                    DebugLogger.e("PermissionActivity", "Overlay $overlayIsGranted")
                    if (overlayIsGranted) {
                        pageBinding.txtOverlayHeading.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                this@PermissionActivity, R.drawable.ic_checkmark
                            ), null, null, null
                        )
                    }
                }
            }
        })
    }
}
