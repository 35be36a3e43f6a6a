/*
 * Dialog listener whose confirm and cancel actions both do nothing.
 */
package com.ralrovo.phoneswitch.ui.activities

import com.evdadex.share.interfaces.DialogActionListner

class ReceiverPauseInfoDialogListener() : DialogActionListner {
    override fun onPositiveButton() {

    }

    override fun onCancel() {

    }
}
