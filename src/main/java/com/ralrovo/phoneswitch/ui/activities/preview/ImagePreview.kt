/*
 * Shows one image file full screen and offers share, details and delete actions from the toolbar
 * menu. onCreate reads the path, key, category and position extras from the launching intent and
 * loads the file with Glide, and the menu handlers later use those fields. onPrepareOptionsMenu
 * sets whether delete is visible from the single-sharing flag and the inherited status.
 * deleteImage asks for confirmation in a dialog. On Yes it removes the entry from a DataHelper
 * list, deletes the file, and returns RESULT_OK to the caller.
 */
package com.ralrovo.phoneswitch.ui.activities.preview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.ui.activities.detailprompt.DetailsPromptActivity
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityImagePreviewBinding
import com.evdadex.share.util.FileUtils
import com.evdadex.share.util.Utility
import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents
import engine.app.openads.AppOpenAdsHandler
import java.io.File

class ImagePreview : BaseActivity() {

    private var _binding: ActivityImagePreviewBinding? = null
    /**
     * Non-null view of the binding, valid only after onCreate inflates it. Reading it earlier
     * throws.
     */
    private val binding get() = _binding!!
    private var key: String? = null
    /**
     * Set once in onCreate from filePath. The details and share actions depend on onCreate having
     * run first.
     */
    private lateinit var imageFile: File
    private var filePath: String? = null
    private var isSingleSharing: Boolean = false
    /**
     * These positions, with key and categoryType, pick the entry that deleteImage removes from the
     * DataHelper lists.
     */
    private var folderPostion: Int? = 0
    private var filePostion: Int? = 0
    private var categoryType: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, com.evdadex.R.color.black)
        _binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        filePath = intent?.getStringExtra("path")
        key = intent?.getStringExtra("key")
        categoryType = intent?.getStringExtra("categoryType")
        // The caller must use these exact extra names. A missing extra leaves the position at 0.
        folderPostion = intent?.getIntExtra("folderPositition", 0)
        filePostion = intent?.getIntExtra("filePositition", 0)
        // The elvis fallback gives false when the intent itself is null.
        isSingleSharing = intent?.getBooleanExtra("is_single_sharing", false) ?: false
        // A "path" extra is required here, because the File constructor throws a
        // NullPointerException for a null pathname.
        imageFile = File(filePath)
        binding.toolbar?.setTitle(imageFile.name)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.image.setDoubleTapScaleRunnableDelay(60000)
        // Glide loads the file off the main thread and binds it to the image view, tied to this
        // activity's lifecycle.
        Glide.with(this).load(imageFile).into(binding.image)
        binding.adsbanner.addView(AHandler.getInstance().getBannerHeader(this, "ImagePreview"))
        AHandler.getInstance().showFullAds(this, false)
        logGAEvents(this, "Send_Files_Image_Preview")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // setOptionalIconsVisible exists only on MenuBuilder, so overflow icons show only when the
        // menu passed in is that type.
        if (menu is MenuBuilder) {
            val m: MenuBuilder = menu
            m.setOptionalIconsVisible(true)
        }
        menuInflater.inflate(R.menu.menu_preview, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // This method runs each time the menu is prepared, so delete visibility follows the status
        // read right after getStatus_2().
        getStatus_2()
        var status = status

        // In single sharing, delete is always hidden. Otherwise it shows while choosing files
        // (status 0) and in the received files (status 3).
        if (isSingleSharing==true)
        {
            val deleteItem = menu?.findItem(R.id.action_delete)
            deleteItem?.isVisible = false

        }else{
            val deleteItem = menu?.findItem(R.id.action_delete)
            deleteItem?.isVisible = status == 0 || status == 3
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.action_delete -> {
                // Delete does nothing when no path was given.
                if (filePath != null) {
                    deleteImage(filePath!!)
                }
            }
            // The size is formatted from the file's current length. File.length() returns 0 for a
            // missing file.
            R.id.action_details -> startActivity(
                Intent(this, DetailsPromptActivity::class.java).putExtra(
                    "name", imageFile.name
                ).putExtra("size", FileUtils.formatFileSize(imageFile.length())).putExtra(
                    "path", imageFile.path
                )
            )

            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException for a file outside that provider's configured paths.
            R.id.action_share -> if (filePath != null) {

                shareImage(
                    this, FileProvider.getUriForFile(
                        this, packageName + ".provider", File(filePath!!)
                    )
                )
            }
        }
        // The superclass result is returned for every item, including those handled above.
        return super.onOptionsItemSelected(item)
    }

    private fun shareImage(activity: Activity, uri: Uri) {
        // Sets the shared AppOpenAdsHandler flag to false before handing off to the share chooser.
        AppOpenAdsHandler.fromActivity = false
        val intent = Intent(Intent.ACTION_SEND)
        // The read grant lets the receiving app open the content URI without file access of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_TEXT, "Download this cool app from https://play.google.com/store/apps/details?id=" +
                    activity.packageName
        )
        // The type assigned last is the one sent, so the intent goes out as an image share that
        // also carries the text extra.
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(Intent.createChooser(intent, "Share..."))
    }

    private fun deleteImage(image_path: String) {

        // When key, categoryType or folderPostion is null, no dialog is shown and nothing is
        // removed. The position extras default to 0 when absent.
        if (key != null && categoryType != null && folderPostion != null) {
            val alert = AlertDialog.Builder(this, R.style.MyDialogTheme)
            alert.setTitle(resources.getString(R.string.delete_image))
            alert.setMessage(resources.getString(R.string.photo_delete_msg)).setPositiveButton(
                resources.getString(com.galrifen.poleshare.R.string.yes)
            ) { dialog, id ->
                getStatus_2()
                // Status is read again when Yes is pressed, so the list chosen follows the state
                // at confirmation, not at menu build time.
                val status = this.status
                // Status 3 keeps its files in the received list
                if (status == 3) {
                    // Received files are removed by key, category and both positions. Any other
                    // status uses removeFileList, which takes no category.
                    DataHelper.removeReceivedFileList(
                        key!!, categoryType!!, folderPostion!!, filePostion!!, this
                    )
                } else {
                    DataHelper.removeFileList(key!!, folderPostion!!, filePostion!!, this)
                }

                val image_file = File(image_path)
                System.out.println("asdf my path is here $image_file")
                // The MediaStore entry for the path is removed before the file itself is deleted
                // below.
                println(
                    "asdf my path is here01 " + Utility.deleteFileFromMediaStore(
                        contentResolver, File(image_path)
                    )
                )

                // The toast, result and finish follow whatever delete() returns.
                image_file.delete()
                Toast.makeText(
                    this, resources.getString(R.string.image_delete), Toast.LENGTH_SHORT
                ).show()

                // RESULT_OK is set before finish() so the launching activity receives it.
                setResult(RESULT_OK)
                finish()
            }.setNegativeButton(
                resources.getString(android.R.string.no)
            ) { dialog, id -> dialog.cancel() }
            val alertDialog = alert.create()
            alertDialog.show()
        }
    }
}
