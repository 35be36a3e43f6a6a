/*
 * Lets the user edit their display name and profile photo, loading both from AppPreference on
 * start and writing them to AppPreference and UserPreference on save. Tapping the photo button
 * first checks storage permission and then opens a three-option dialog whose listeners either
 * clear the photo or start the gallery or camera with one of the request codes held in this class.
 * onActivityResult turns whichever image comes back into a 180×180 thumbnail, shows it and keeps
 * it in profileBitmap, and the gallery and full-size camera paths also correct its orientation
 * from EXIF data. Saving converts that bitmap with bitmapToString, flags DashboardActivity for
 * refresh and returns result 101.
 */
package com.galrifen.poleshare.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.galrifen.poleshare.R
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import i.a0.s_2
import lib.app.core.prefs.AppPreference
import lib.app.core.ui.base.BaseActivity
import lib.share.data.storage.UserPreference
import java.io.File
import java.io.IOException

class EditProfileActivity : BaseActivity(), View.OnClickListener {
    /**
     * Latest picked or captured image, already cut to 180×180. While it is null, save leaves the
     * stored image path as it is, and DialogOptionListener sets it to null on remove.
     */
    var profileBitmap: Bitmap? = null
    /**
     * Request codes that tell permission and activity results apart: storage permission, pre-O
     * camera thumbnail, gallery pick and O+ full-size camera file.
     */
    val storagePermissionRequest = 101
    val cameraThumbRequest = 102
    val galleryRequest = 103
    val cameraFileRequest = 104
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        // Sizes the window to full width, with its height fitting the content.
        this.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.btn_save).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_edit_gallery).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener(this)
        val username = AppPreference.getInstance(this).getUserName()
        if (username != null) {
            findViewById<EditText>(R.id.edit_username).setText(username)
        }
        // A value containing "http" is loaded by Picasso with a placeholder. Any other non-empty
        // value goes to stringToBitmap, and the value saved below comes from bitmapToString. An
        // empty or null value shows the default icon.
        val imagePath = AppPreference.getInstance(this).getProfilePath()
        if (!TextUtils.isEmpty(imagePath)) {
            if (imagePath!!.contains("http"))
                Picasso.get().load(imagePath).placeholder(R.drawable.ic_login).into(findViewById(R.id.iv_profile) as CircleImageView?)
            else
                findViewById<CircleImageView>(R.id.iv_profile).setImageBitmap(stringToBitmap(imagePath))
        } else {
            findViewById<CircleImageView>(R.id.iv_profile).setImageDrawable(resources.getDrawable(R.drawable.ic_login, theme))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's home button closes the screen without saving.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onClick(v: View?) {
        if (v!!.id == R.id.img_edit_gallery) {
            // Storage access is asked for first; once it is granted, onRequestPermissionsResult
            // opens the picker dialog instead of this branch.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),storagePermissionRequest)
            else
                showImagePickerDialog(this)
        }

        else if (v.id == R.id.btn_cancel){
            finish()
        }

        else if (v.id == R.id.btn_save){
            val username = findViewById<EditText>(R.id.edit_username).text.toString()
            // An empty name only shows a warning and keeps the screen open.
            if (username.isEmpty())
                Toast.makeText(this, getString(R.string.please_enter_name), Toast.LENGTH_LONG).show()
            else {
                Toast.makeText(this, getString(R.string.saved_successfully), Toast.LENGTH_LONG).show()
                AppPreference.getInstance(this).setUserName(findViewById<EditText>(R.id.edit_username).text.toString())
                UserPreference.getInstance(this).setUserName(findViewById<EditText>(R.id.edit_username).text.toString())
                // Only a newly chosen image replaces the stored path, in both preference stores.
                if (profileBitmap != null) {
                    AppPreference.getInstance(this).setProfilePath(bitmapToString(profileBitmap!!))
                    UserPreference.getInstance(this).setImagePath(bitmapToString(profileBitmap!!))
                }
                // needsRefresh tells DashboardActivity to reload, and result 101 reports the save
                // to the caller.
                DashboardActivity.needsRefresh = true
                setResult(101)
                finish()
            }
            // These run on both branches, so result 101 and the refresh flag are also set when an
            // empty name kept the screen open.
            DashboardActivity.needsRefresh = true
            setResult(101)
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request is handled here; the picker opens when the first requested
        // permission was granted.
        if (requestCode == storagePermissionRequest) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.showImagePickerDialog(this)
            }
        }
    }

    companion object {

        /**
         * Starts the system picker on the external images collection, and the chosen URI comes
         * back to onActivityResult under galleryRequest. A missing picker app raises an exception
         * that is swallowed, leaving the screen unchanged.
         */
        fun openGallery(activity: EditProfileActivity) {
            try {
                activity.startActivityForResult(
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    activity.galleryRequest
                )
            } catch (ex: Exception) {
            }

        }


        fun openCamera(activity: EditProfileActivity) {
            // Without camera permission this asks for CAMERA with code 202, which
            // onRequestPermissionsResult does not act on, so the camera option has to be tapped
            // again. When canCapturePhoto is false, requestCapturePhotoAccess is called instead of
            // starting any camera intent.
            if (activity.hasCameraPermission()) {
                if (activity.canCapturePhoto()) {
                    val currentapiVersion = Build.VERSION.SDK_INT
                    try {
                        // From Android O the camera writes into the file from getCaptureFile,
                        // shared through the FileProvider authority packageName + ".provider", and
                        // onActivityResult reads it back under cameraFileRequest. Older versions
                        // get only the small bitmap in the result.
                        if (currentapiVersion >= Build.VERSION_CODES.O) {
                            // Full-size photo written to the capture file
                            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                                activity, activity.packageName + ".provider", activity.getCaptureFile(activity)))
                            // Lets the camera app write to the content URI.
                            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            activity.startActivityForResult(cameraIntent, activity.cameraFileRequest)
                        } else {
                            // Thumbnail returned in the result extras
                            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            activity.startActivityForResult(cameraIntent, activity.cameraThumbRequest)
                        }
                    } catch (ex: Exception) {
                    }

                } else
                    activity.requestCapturePhotoAccess()
            } else {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA),
                    202
                )
            }

        }
    }

    /**
     * Builds a title-less, full-width, centered dialog with a transparent background and binds
     * each row to a DialogOptionListener whose number selects remove (0), gallery (1) or camera
     * (2). The context must be an Activity because its window's soft input mode is changed.
     */
    fun showImagePickerDialog(context: Context) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_profile_pic, null, false)
        (context as Activity).window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(R.drawable.transparent)
        window.setGravity(Gravity.CENTER)
        val rlRemove = dialog.findViewById<RelativeLayout>(R.id.rl_remove_photo)
        val rlGallery = dialog.findViewById<RelativeLayout>(R.id.rl_gallery)
        val rlCamera = dialog.findViewById<RelativeLayout>(R.id.rl_camera)
        rlRemove.setOnClickListener(DialogOptionListener(0, this, dialog))
        rlGallery.setOnClickListener(DialogOptionListener(1, this, dialog))
        rlCamera.setOnClickListener(DialogOptionListener(2, this, dialog))
        dialog.show()

    }

    /**
     * Returns the same myImage.png inside a folder named after the package in external storage, so
     * each capture overwrites the last one. Both the camera intent and the result handler call
     * this, so they agree on the path. mkdir creates only that one folder level.
     */
    fun getCaptureFile(context: Context): File {
        val root = File(Environment.getExternalStorageDirectory(), context.packageName)

        // Make sure the app directory exists.
        if (!root.exists()) {
            root.mkdir()
        }

        return File(root, "myImage.png")
    }


    /**
     * Adds a 3-pixel white border once a new image is shown.
     */
    fun styleProfileImage(){
        findViewById<CircleImageView>(R.id.iv_profile).setBorderColor(
            ContextCompat.getColor(this, android.R.color.white))
        findViewById<CircleImageView>(R.id.iv_profile).setBorderWidth(3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results change nothing, so any previous profileBitmap stays.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == galleryRequest) {
                var bitmap : Bitmap? = null
                val selectedImage = data!!.data
                // The media DATA column gives the file path behind the picked URI. A null cursor,
                // no row or a missing column leaves bitmap null, and nothing else happens.
                val filePath = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
                val c = contentResolver.query(selectedImage!!, filePath, null, null, null)
                if (c != null) {
                    val columnIndex = c.getColumnIndex(filePath[1])
                    val picturePath: String? = if (c.moveToFirst() && columnIndex >= 0) c.getString(columnIndex) else null
                    c.close()
                    try {
                        if (picturePath != null)
                            // Any exception from loading the file is ignored and leaves bitmap
                            // null.
                            bitmap = s_2.a(File(picturePath), 128)
                    } catch (ex: Exception) {
                    }

                }
                profileBitmap = bitmap
                if (profileBitmap != null) {
                    // extractThumbnail scales and center-crops to exactly 180×180. A 4000×3000
                    // photo loses strips at its sides, and a later rotation keeps the image
                    // square.
                    profileBitmap = ThumbnailUtils.extractThumbnail(profileBitmap, 180, 180)
                    var exif : ExifInterface? = null
                    try {

                        var absolutePath: String? = null
                        // The path is queried again to read the EXIF orientation of the original
                        // file, because the thumbnail carries no EXIF data.
                        val selectedImage = data.data
                        val filePath = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
                        val c = contentResolver.query(selectedImage!!, filePath, null, null, null)
                        if (c != null) {
                            c.moveToFirst()
                            val columnIndex = c.getColumnIndex(filePath[1])
                            absolutePath = c.getString(columnIndex)
                            c.close()
                        }
                        exif = ExifInterface(absolutePath)

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // A missing tag gives ORIENTATION_UNDEFINED, which falls to the else branch
                    // and skips the rotation.
                    val orientation = exif!!.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                    val matrix = Matrix()
                    var rotate = true
                    // Each EXIF case maps to the matrix that turns the stored pixels upright. The
                    // flip cases add a horizontal mirror (postScale -1, 1) after the rotation; for
                    // example, TRANSPOSE means rotate 90 and then mirror.
                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)

                        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)

                        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)

                        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)

                        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                            matrix.setRotate(180f)
                            matrix.postScale(-1f, 1f)
                        }
                        ExifInterface.ORIENTATION_TRANSPOSE -> {
                            matrix.setRotate(90f)
                            matrix.postScale(-1f, 1f)
                        }
                        ExifInterface.ORIENTATION_TRANSVERSE -> {
                            matrix.setRotate(-90f)
                            matrix.postScale(-1f, 1f)
                        }
                        else -> rotate = false
                    }
                    if (rotate) {
                        try {
                            val width = profileBitmap!!.width
                            val height = profileBitmap!!.height
                            // A new bitmap is built with filtering, and the old one is recycled
                            // only after the copy exists. On OutOfMemoryError profileBitmap
                            // becomes null, and the view is then cleared.
                            val bmRotated = Bitmap.createBitmap(profileBitmap!!, 0, 0, width, height, matrix, true)
                            profileBitmap!!.recycle()
                            profileBitmap = bmRotated

                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                            profileBitmap = null
                        }

                    }
                    findViewById<CircleImageView>(R.id.iv_profile).setImageBitmap(profileBitmap)
                    styleProfileImage()
                }
            }


            else if (requestCode == cameraFileRequest){
                // Reads back the file the camera wrote through openCamera's EXTRA_OUTPUT.
                val f = getCaptureFile(this)
                val filePath = Uri.fromFile(f)
                try {
                    val path = f.absolutePath
                    val ei = ExifInterface(path)
                    // Only the three pure rotations are handled. Other orientations, including a
                    // missing tag (default NORMAL), give angle 0, which is the identity matrix.
                    val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                    var angle = 0

                    when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> angle = 90
                        ExifInterface.ORIENTATION_ROTATE_180 -> angle = 180
                        ExifInterface.ORIENTATION_ROTATE_270 -> angle = 270
                    }
                    println("0440 angle is post:  $angle")
                    val mat = Matrix()
                    mat.postRotate(angle.toFloat())

                    // The full-size image is decoded and rotated before it is cut to 180×180, so
                    // memory use follows the camera's resolution. IOException and OutOfMemoryError
                    // are caught and only printed, leaving the previous image shown.
                    var decodeFile = BitmapFactory.decodeFile(f.path, null)
                    if (decodeFile != null) {
                        decodeFile = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.width, decodeFile.height, mat, true)
                        this.profileBitmap = decodeFile
                        if (decodeFile != null) {
                            profileBitmap = ThumbnailUtils.extractThumbnail(profileBitmap, 180, 180)
                            findViewById<CircleImageView>(R.id.iv_profile).setImageBitmap(profileBitmap)
                            styleProfileImage()
                        }
                    }
                } catch (ex: IOException) {
                    println("AsyncTaskRunner.onPostExecute Error in setting image $ex")
                } catch (oom: OutOfMemoryError) {
                    println("AsyncTaskRunner.onPostExecute OOM Error in setting imag")
                }
            }
            else if (requestCode == cameraThumbRequest) {
                try {
                    // Without EXTRA_OUTPUT the camera returns a small bitmap under the "data"
                    // extra, which is cut to 180×180 without any orientation correction. Missing
                    // data or extras throw, and the exception is only printed.
                    val extras = data!!.extras
                    profileBitmap = extras!!.get("data") as Bitmap?
                    if (profileBitmap != null) {
                        profileBitmap = ThumbnailUtils.extractThumbnail(profileBitmap, 180, 180)
                        findViewById<CircleImageView>(R.id.iv_profile).setImageBitmap(profileBitmap)
                        styleProfileImage()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        }
    }
}
