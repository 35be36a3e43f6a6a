/*
 * Handles the confirm button of a cancel-transfer dialog. On the sending side it broadcasts an
 * exit signal and closes the activity; otherwise it only clears every single-file selection.
 */
package com.ralrovo.phoneswitch.ui.activities

import android.content.Context
import com.ralrovo.phoneswitch.util.SingleFileDataHelper
import com.evdadex.share.interfaces.DialogActionListner

class CancelTransferDialogListener(
    private val fromSend: Boolean, private val activity: BaseActivity, private val context: Context
) : DialogActionListner {
    override fun onPositiveButton() {
        if (fromSend) {
            activity.sendBroadCastToExit(context, true)
            activity.finish()
        } else {
            SingleFileDataHelper.clearAllSingleFileSelection()

        }
    }

    override fun onCancel() {

    }
}
