/*
 * Handles taps on the three rows of the profile photo dialog. Each listener is built with an
 * option number that picks the action: 0 clears the shown photo and both stored image paths, 1
 * starts the gallery and 2 starts the camera through EditProfileActivity's companion functions.
 * Every handled option then dismisses the dialog.
 */
package com.galrifen.poleshare.ui.activities

import android.app.Dialog
import android.view.View
import com.galrifen.poleshare.R
import de.hdodenhof.circleimageview.CircleImageView
import lib.app.core.prefs.AppPreference
import lib.share.data.storage.UserPreference

class DialogOptionListener(private val option: Int, private val activity: EditProfileActivity, private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        when (option) {
            // Remove the current photo and clear the stored image paths
            0-> {
                activity.findViewById<CircleImageView>(R.id.iv_profile).setImageDrawable(activity.resources.getDrawable(R.drawable.ic_login_blue, activity.theme))
                activity.profileBitmap = null
                val editor = AppPreference.getInstance(activity).preferences.edit()
                editor.putString("profile_path", "")
                // commit writes synchronously, so the cleared path is stored before the dialog
                // closes.
                editor.commit()
                val userEditor = UserPreference.getInstance(activity).preferences.edit()
                userEditor.putString("user.imagepath", "")
                userEditor.commit()
                dialog.dismiss()
            }
            1-> {
                EditProfileActivity.openGallery(activity)
                dialog.dismiss()
            }
            2-> {
                EditProfileActivity.openCamera(activity)
                dialog.dismiss()
            }
        }
    }
}
