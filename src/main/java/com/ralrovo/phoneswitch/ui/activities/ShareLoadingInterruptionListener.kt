/*
 * Forwards both dialog actions to the wrapped listener; when that listener is null, each action is
 * silently dropped.
 */
package com.ralrovo.phoneswitch.ui.activities

import com.evdadex.share.interfaces.DialogActionListner

class ShareLoadingInterruptionListener(
    private val dialogActionListner: DialogActionListner?
) : DialogActionListner {
    override fun onPositiveButton() {
        dialogActionListner?.onPositiveButton()
    }

    override fun onCancel() {
        dialogActionListner?.onCancel()
    }


}
