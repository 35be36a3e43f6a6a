/*
 * When the rewarded-access flow grants the feature, tells the listener that the iOS platform was
 * picked for the given side and dismisses the bottom sheet; the other outcome does nothing.
 */
package com.ralrovo.phoneswitch.ui.activities

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralrovo.phoneswitch.ui.interfaces.PlatformActionListener
import engine.app.RewardedUtils

class IosPlatformSelectCallback(
    private val platformActionListener: PlatformActionListener,
    private val isSender: Boolean,
    private val dialog: BottomSheetDialog
) :
    RewardedUtils.RewardedContinueCallback {

    override fun onFeatureAccess() {
        platformActionListener.iosPlatformSelected(isSender)
        dialog.dismiss()
    }

    override fun onCrossAccess() {

    }
}
