/*
 * Shows one image file full-screen with back, share and delete controls, and reports the user's
 * selection choice back to the caller. onCreate reads the file from the "fileuri" extra, which may
 * be a FileItem or a path string, along with flags that control the checkbox and the delete
 * option. It then loads the image with Picasso and adds a banner ad. All three buttons use
 * ImagePreviewClickListener, which branches on a state number. onBackPressed returns the checkbox
 * state and the file as an activity result, so callers must start this screen for a result to read
 * them.
 */
package com.galrifen.poleshare.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import core.main.app.model.FileItem
import core.main.app.ui.base.BaseActivity
import core.main.app.ui.base.CancelClickListener
import core.main.app.ui.base.DeleteImageListener
import core.tracking.events.FirebaseAnalyticsLogger

import com.allenxuan.xuanyihuang.xuanimageview.XuanImageView
import com.galrifen.poleshare.R
import com.squareup.picasso.Picasso

import androidx.appcompat.app.AlertDialog

import engine.ads.AdManager
import engine.config.flags.PremiumChecker

import java.io.File

class ImagePreviewActivity : BaseActivity() {

    /**
     * Set only when the caller passed a FileItem; onBackPressed then returns it instead of the
     * bare path.
     */
    var selectedFile: FileItem? = null
    /**
     * Path of the shown image, taken from the FileItem or straight from the extra; the header, the
     * Picasso load, share and delete all read it.
     */
    var filePath: String? = null
    var previewImage: com.allenxuan.xuanyihuang.xuanimageview.XuanImageView? = null
    var adsContainer: android.widget.LinearLayout? = null
    var shareButton: android.widget.ImageView? = null
    var backButton: android.widget.ImageView? = null
    var headerText: android.widget.TextView? = null
    var selectionCheckBox: android.widget.CheckBox? = null
    var deleteOption: android.widget.RelativeLayout? = null
    var deleteButton: android.widget.ImageView? = null

    var isCheckBoxVisible = false
    var isSelected = false
    /**
     * True hides the delete option; it stays false when there is no intent, so delete is shown by
     * default.
     */
    var isVideoGallery = false

    /**
     * Callers can use this as the request code when starting this screen for a result; the getter
     * yields 101 on every read.
     */
    companion object {
        @JvmStatic
        val requestCode: Int
            get() = 101
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_priview)

        FirebaseAnalyticsLogger.logEvent(this, "FIREBASE_Preview_Image")
        headerText = (findViewById(R.id.text_header))
        previewImage = findViewById<View>(R.id.image) as? XuanImageView
        deleteOption = findViewById<View>(R.id.del_option) as? RelativeLayout
        deleteButton = findViewById<View>(R.id.delete) as? ImageView
        shareButton = findViewById<View>(R.id.share) as? ImageView
        adsContainer = findViewById<View>(R.id.relative_ads_background) as? LinearLayout
        selectionCheckBox = findViewById<View>(R.id.rb_selection) as? CheckBox

        XuanImageView(this).setImageResource(R.id.image)
        previewImage!!.setDoubleTapScaleRunnableDelay(60000)

        val intent = intent
        if (intent != null) {
            // getSerializableExtra covers both a FileItem and a String stored under "fileuri";
            // when it returns null, the plain string extra is tried, and a non-null value of any
            // other type leaves filePath unset.
            val param = intent.getSerializableExtra("fileuri")
            if (param != null) {
                if (param is FileItem) {
                    selectedFile = param
                    filePath = param.path
                } else if (param is String) {
                    filePath = param
                }
            } else {
                filePath = intent.getStringExtra("fileuri")
            }

            val file = File(filePath)
            headerText!!.setText(file.getName())

            // Missing booleans read as false, so without "isCheckBoxVisibility" the checkbox is
            // hidden, and without "isSelected" it starts unchecked.
            isSelected = intent.extras!!.getBoolean("isSelected")
            isCheckBoxVisible = intent.extras!!.getBoolean("isCheckBoxVisibility")
            if (isCheckBoxVisible.equals(false)) {
                selectionCheckBox!!.setVisibility(View.GONE)
            }

            if (isSelected.equals(true)) {
                selectionCheckBox!!.setChecked(true)
            }

            isVideoGallery = intent.extras!!.getBoolean("boolean_videogallery")
        }

        // Delete is hidden for video gallery previews and shown for everything else.
        if (isVideoGallery) {
            deleteOption!!.setVisibility(View.GONE)
        } else {
            deleteOption!!.setVisibility(View.VISIBLE)
        }

        println("BaseActivity.getBannerAds :: 001 " + PremiumChecker.bannerAdMode)

        // A bannerAdMode of "1", compared ignoring case, selects the regular banner; any other
        // value selects the fallback banner.
        val bannerView = if (PremiumChecker.bannerAdMode.equals("1", true)) {
            println("BaseActivity.getBannerAds :: 002 ")
            AdManager.getInstance().createBanner(this)
        } else {
            println("BaseActivity.getBannerAds :: 003")
            AdManager.getInstance().createFallbackBanner(this)
        }
        adsContainer!!.addView(bannerView)

        backButton = findViewById<View>(R.id.pri_back) as ImageView

        // Listeners are attached only when a path is known; without one the on-screen buttons do
        // nothing, though the system back key still reaches onBackPressed.
        if (filePath != null) {
            var file = File(filePath)
            Picasso.get().load(file).into(previewImage)
            if (filePath != null) {
                Picasso.get().load(File(filePath)).into(previewImage)
            }

            // The number picks the action in ImagePreviewClickListener: 0 is back, 1 is share, 2
            // is delete.
            backButton!!.setOnClickListener(ImagePreviewClickListener(0, this))

            shareButton!!.setOnClickListener(ImagePreviewClickListener(1, this))

            deleteButton!!.setOnClickListener(ImagePreviewClickListener(2, this))
        }
        return
    }

    //click listeners defined in one class
    class ImagePreviewClickListener(val state: Int, val activity: ImagePreviewActivity) : View.OnClickListener {
        /**
         * Dispatches on the state fixed at construction; any state outside 0 to 2 throws.
         */
        override fun onClick(v: View?) {
            when (state) {
                0 -> {
                    //back button click
                    activity.onBackPressed()
                }
                1 -> {
                    //Share button click
                    val strFilePath = activity.filePath
                    // Shares a file Uri built from the path, together with promo text carrying
                    // this app's package name.
                    val myUri = Uri.fromFile(File(strFilePath))
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.setType("text/plain")
                    val shareBody = "Download this cool app from https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                    // This second setType replaces text/plain, so the chooser offers apps that
                    // accept images.
                    sharingIntent.setType("image/*")
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, myUri)
                    activity.startActivity(Intent.createChooser(sharingIntent, "Share Image"))
                }
                2 -> {
                    // del button click
                    val filePath2: String = activity.filePath!!
                    // Deletion happens only after the user confirms. DeleteImageListener gets the
                    // activity and the path captured here, and the negative button goes to
                    // CancelClickListener.
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getResources().getString(R.string.delete_image))
                    builder.setMessage(activity.getResources().getString(R.string.photo_delete_msg))
                            .setPositiveButton(activity.getResources().getString(R.string.yes), DeleteImageListener(activity, filePath2))
                            .setNegativeButton(activity.getResources().getString(android.R.string.no), CancelClickListener)
                    val createTop = builder.create()
                    createTop.show()
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Always finishes with RESULT_OK, carrying "is_selected" from the checkbox and "file_selected"
     * as the FileItem when one was passed, otherwise as the path string, so the caller must handle
     * both types.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("is_selected", selectionCheckBox!!.isChecked)
        if (selectedFile != null) {
            intent.putExtra("file_selected", selectedFile)
        } else {
            intent.putExtra("file_selected", filePath)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
