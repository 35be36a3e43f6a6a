/*
 * Walks the user through two permission steps with checkboxes cb1 and cb2, then closes the screen.
 * The cb1 step asks for phone-state and call permissions with request code 188, and
 * onRequestPermissionsResult ticks or clears cb1. The cb2 step runs startCalldorado, whose
 * callback sets overlayPending. onResume reads that flag when the user returns and updates cb2.
 * The activity finishes on resume once both boxes are ticked, from the grant button, or at once
 * from skip, and it logs an analytics event at each of these points.
 */
package com.galrifen.poleshare.ui.activities

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.app.ActivityCompat

import app.analytics.firebase.FirebaseAnalyticsLogger
import app.core.common.ui.base.BaseActivity

import com.calldorado.Calldorado
import com.calldorado.android.qZ
import com.calldorado.permissions.CalldoradoPermissionHandler
import com.galrifen.poleshare.R

class PermissionActivity: BaseActivity() {

    // Set once the overlay permission flow was started; re-checked in onResume.
    var overlayPending: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.callorado_permission_page)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.coloprimaryDialog)

        // When this is already true, cb1 is ticked and gets no listener, so toggling it later
        // starts no request.
        if (hasPhonePermissions()) {
            findViewById<CheckBox>(R.id.cb1).isChecked = true
        } else {
            // The listener acts only when the box becomes checked, so unticking never triggers a
            // request. Code 188 must match the check in onRequestPermissionsResult.
            findViewById<CheckBox>(R.id.cb1).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE
                        ),
                        188
                    )
                }
            }

        }

        // The Boolean from Calldorado.a decides the initial state of cb2, following the same
        // pattern as cb1.
        if (Calldorado.a(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
            findViewById<CheckBox>(R.id.cb2).isChecked = true
        } else {
            findViewById<CheckBox>(R.id.cb2).setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    startCalldorado()
                }
            }
        }

        findViewById<TextView>(R.id.tv_grant).setOnClickListener {
            // Phone access is judged from cb1's tick, but the second step calls Calldorado.a again
            // instead of reading cb2. The branches handle the first missing step. For example,
            // with cb1 ticked, cb2 unticked and a false result, startCalldorado runs. If cb2 is
            // ticked but the call returns false, nothing happens.
            if (findViewById<CheckBox>(R.id.cb1).isChecked && Calldorado.a(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)) {
                FirebaseAnalyticsLogger.logEvent(this, "FIREBASE_Calldorado_Overlay_Granted")
                finish()
            } else if (!findViewById<CheckBox>(R.id.cb1).isChecked) {
                ActivityCompat.requestPermissions(this, arrayOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE
                ), 188)
            } else if (!findViewById<CheckBox>(R.id.cb2).isChecked) {
                startCalldorado()
            }
        }


        findViewById<TextView>(R.id.tv_skip).setOnClickListener {
            FirebaseAnalyticsLogger.logEvent(this@PermissionActivity, "FIREBASE_Calldorado_Skip")
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 188) {
            // Only the first result is read, which is READ_PHONE_STATE. If that is granted but
            // CALL_PHONE is denied, cb1 is still ticked. An empty result array goes to the else
            // branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Detach the listener first: setting isChecked would otherwise fire it and repeat
                // the phone permission request.
                findViewById<CheckBox>(R.id.cb1).setOnCheckedChangeListener(null)
                findViewById<CheckBox>(R.id.cb1).isChecked = true
                FirebaseAnalyticsLogger.logEvent(this, "FIREBASE_Calldorado_Phone_State_Granted")
            } else {
                // Unticking with the listener attached is harmless, because the listener acts only
                // on true.
                findViewById<CheckBox>(R.id.cb1).isChecked = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the startCalldorado callback sets this to true, so this block runs only after that
        // flow has begun.
        if (overlayPending!!) {
            val granted = Calldorado.a(this, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            if (granted) {
                overlayPending = false
                // The listener is detached so that ticking does not call startCalldorado again. It
                // is reattached afterwards so that a later re-tick restarts the flow.
                findViewById<CheckBox>(R.id.cb2).setOnCheckedChangeListener(null)
                findViewById<CheckBox>(R.id.cb2).isChecked = true
                findViewById<CheckBox>(R.id.cb2).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        startCalldorado()
                    }
                }
            } else if (!granted) {
                overlayPending = false
                findViewById<CheckBox>(R.id.cb2).isChecked = false
            }
        }

        // Checkbox state alone decides this. It runs on every resume, including the first one
        // after onCreate, so the screen closes at once if both boxes start ticked.
        if (findViewById<CheckBox>(R.id.cb1).isChecked && findViewById<CheckBox>(R.id.cb2).isChecked) {
            finish()
        }
    }

    /**
     * A RuntimeException from the handler is caught, passed to qZ.c under the tag "Calldorado" and
     * printed. Nothing is rethrown to the click listeners.
     */
    fun startCalldorado() {
        try {
            CalldoradoPermissionHandler.a(
                this,
                object : Calldorado.CalldoradoOverlayCallback {
                    // The Boolean argument is ignored. Any call marks overlayPending, so the next
                    // onResume checks the second step again.
                    override fun a(boolean: Boolean) {
                        overlayPending = true
                        val context: Context? = this@PermissionActivity
                        try {
                            if (context == null) {
                                throw RuntimeException(
                                    "Context of hosting app is null. Calldorado. " +
                                            "startCalldorado" + " may not work properly"
                                )
                            } else {
                                // The handler is called a second time from inside its own
                                // callback, with the activity and two null arguments.
                                CalldoradoPermissionHandler.a(context, null, null)
                            }
                        } catch (e: RuntimeException) {
                            qZ.c(
                                "Calldorado",
                                e.message
                            )
                            e.printStackTrace()
                        }
                    }
                }
            )
        } catch (e: RuntimeException) {
            qZ.c("Calldorado", e.message)
            e.printStackTrace()
        }
    }
}
