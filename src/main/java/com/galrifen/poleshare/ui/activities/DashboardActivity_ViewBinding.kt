/*
 * Wires four views of a DashboardActivity to click handlers when the binding is constructed. Each
 * view is looked up in the given root by id, stored in a field and given a listener that works on
 * the activity. Send, received files and transfer history start another activity behind the
 * activity's click lock and log an analytics event. Receive builds and shows a dialog of receive
 * options.
 */
package com.galrifen.poleshare.ui.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.Unbinder
import com.engine.analytics.logging.FirebaseAnalyticsLogger
import com.galrifen.poleshare.R
import com.galrifen.poleshare.ui.listeners.ShareOptionClickListener
import l.b.b_2
import l.b.c_2
import unnamed.DashboardClickListener

class DashboardActivity_ViewBinding(target: DashboardActivity, view: View) : Unbinder {
    /**
     * These fields hold the bound views after construction.
     */
    var target: DashboardActivity? = null
    var layoutSend: View? = null
    var layoutReceive: View? = null
    var layoutReceivedFiles: View? = null
    var layoutTransferHistory: View? = null

    init {
        this.target = target
        val view2 = c_2.a(view, R.id.layout_send, "method 'onSendButtonClick'")
        this.layoutSend = view2
        view2.setOnClickListener(object : b_2() {
            override fun a(clickedView: View?) {
                Log.e("postDelayed", "onClick - " + target.isClickLocked)
                // The handler acts only while isClickLocked is false. It calls lockClicks before
                // starting MainActivity and calls afterLaunch after it.
                if (!target.isClickLocked) {
                    target.lockClicks()
                    target.startActivity(Intent(target, MainActivity::class.java))
                    target.afterLaunch(target)
                    FirebaseAnalyticsLogger.logEvent(target, "FIREBASE_Dashboard_Send")
                }
            }
        })
        // Unlike the other three handlers, receive has no click lock. Each tap builds a new Dialog
        // and overwrites target.appdialog.
        val view3 = c_2.a(view, R.id.layout_receive, "method 'onReceiveButtonClick'")
        this.layoutReceive = view3
        view3.setOnClickListener(object : b_2() {
            override fun a(clickedView: View?) {
                FirebaseAnalyticsLogger.logEvent(target, "FIREBASE_DashBoard_Receive")
                val dialog = Dialog(target)
                target.appdialog = dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val inflater = target.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(R.layout.dialog_sharing_type, null, false)
                // Sets the soft input mode on the activity's window, not on the dialog's window.
                target.window.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                target.appdialog!!.setContentView(dialogView)
                val dialogWindow = target.appdialog!!.window!!
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                dialogWindow.setBackgroundDrawableResource(R.drawable.transparent)
                dialogWindow.setGravity(Gravity.CENTER)

                val localShareLayout = target.appdialog!!.findViewById<View>(R.id.rl_local_share) as RelativeLayout
                val globalShareLayout = target.appdialog!!.findViewById<View>(R.id.rl_global_share) as RelativeLayout
                val webShareLayout = target.appdialog!!.findViewById<View>(R.id.rl_webshare) as RelativeLayout
                val discardButton = target.appdialog!!.findViewById<View>(R.id.btn_discard) as TextView
                val infoIcon = target.appdialog!!.findViewById<View>(R.id.iv_info) as ImageView
                // Hides the web share option and the discard button. Only the local and global
                // options, cancel and the info icon stay usable.
                webShareLayout.visibility = View.GONE
                discardButton.visibility = View.GONE
                val cancelButton = target.appdialog!!.findViewById<View>(R.id.btn_cancel) as TextView

                // Replaces the dialog's texts with the receive-specific strings.
                target.appdialog!!.findViewById<TextView>(R.id.tv_title).text =
                        target.resources.getString(R.string.way_share_receive_files)
                target.appdialog!!.findViewById<TextView>(R.id.tv_local_share).text =
                        target.resources.getString(R.string.local_share_receive)
                target.appdialog!!.findViewById<TextView>(R.id.tv_local_subdesc).text =
                        target.resources.getString(R.string.local_share_receive_subtext)
                target.appdialog!!.findViewById<TextView>(R.id.tv_global_share).text =
                        target.resources.getString(R.string.global_share_receive)
                target.appdialog!!.findViewById<TextView>(R.id.tv_global_subdesc).text =
                        target.resources.getString(R.string.global_share_receive_subtext)

                // The integers 0, 1 and 2 tell the local option, the global option and the info
                // icon apart within DashboardClickListener. Each listener also receives the
                // activity twice.
                localShareLayout.setOnClickListener(DashboardClickListener(0, target, target))
                globalShareLayout.setOnClickListener(DashboardClickListener(1, target, target))
                cancelButton.setOnClickListener(ShareOptionClickListener(target))
                infoIcon.setOnClickListener(DashboardClickListener(2, target, target))
                target.appdialog!!.show()
            }
        })
        // Uses the same lock pattern as send. It also adds the extra "from_received_files" set to
        // true so MainActivity can tell how it was opened.
        val view4 = c_2.a(view, R.id.layout_received_files, "method 'onReceivedFilesButtonClick'")
        this.layoutReceivedFiles = view4
        view4.setOnClickListener(object : b_2() {
            override fun a(clickedView: View?) {
                if (!target.isClickLocked) {
                    target.lockClicks()
                    val intent = Intent(target, MainActivity::class.java)
                    intent.putExtra("from_received_files", true)
                    target.startActivity(intent)
                    target.afterLaunch(target)
                    FirebaseAnalyticsLogger.logEvent(target, "FIREBASE_Dashboard_Received_Files")
                }
            }
        })
        // Opens TransferHistoryActivity under the same click lock.
        val view5 = c_2.a(view, R.id.layout_transfer_history, "method 'onTransferHistoryClicked'")
        this.layoutTransferHistory = view5
        view5.setOnClickListener(object : b_2() {
            override fun a(clickedView: View?) {
                if (!target.isClickLocked) {
                    target.lockClicks()
                    target.startActivity(Intent(target, TransferHistoryActivity::class.java))
                    target.afterLaunch(target)
                    FirebaseAnalyticsLogger.logEvent(target, "FIREBASE_Dashboard_Transfer_History")
                }
            }
        })
    }

    /**
     * Does no work, so the views keep their listeners and the fields keep their references.
     */
    override fun unbind() {
    }
}
