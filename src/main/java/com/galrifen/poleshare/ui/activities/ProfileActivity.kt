/*
 * Lets the user set a display name and a profile picture, saves both to two preference stores,
 * then opens the dashboard or returns to the caller. Tapping the gallery icon needs write-storage
 * permission first, either already granted or granted through onRequestPermissionsResult, before
 * showImageSourceDialog offers remove, gallery or camera; OptionClickListener carries out the
 * chosen option. Picked or captured images come back through onActivityResult, which decodes them,
 * crops them to 180×180, orients them by EXIF and keeps the result in profileBitmap. The continue
 * button encodes that bitmap and saves it with the name, and onCreate reads the saved value back,
 * loading URLs with Picasso and decoding anything else.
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
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import shared.main.app.ui.base.BaseActivity
import shared.main.app.prefs.AppPreference
import shared.common.data.prefs.UserPreferences
import com.galrifen.poleshare.R
import com.squareup.picasso.Picasso
import i.a0.s
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import kotlinx.android.synthetic.main.activity_profile.*
import butterknife.ButterKnife

class ProfileActivity : BaseActivity(), View.OnClickListener {

    /**
     * These request codes tell the storage permission prompt apart from the three results handled
     * in onActivityResult: 104 is used when the camera writes to a file, 102 when it returns a
     * bitmap in the extras and 103 for the gallery.
     */
    private val permissionRequestCode = 101
    private val cameraRequestCode = 102
    private val galleryRequestCode = 103
    private val cameraFileRequestCode = 104
    /**
     * Holds the latest picked or captured image after thumbnailing; it stays null until
     * onActivityResult sets it, and continue saves a picture only when it is non-null, so a
     * name-only save leaves the stored picture as it was.
     */
    var profileBitmap: Bitmap? = null

    override fun onClick(v: View?) {

        // Only the gallery icon and the continue button register this listener in onCreate; any
        // other id matches neither branch and does nothing.
        if (v!!.id == R.id.img_gallery) {


            // If permission is missing, the chooser dialog is not shown here but later, from
            // onRequestPermissionsResult, once the grant arrives.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionRequestCode)
            } else {
                showImageSourceDialog(this)
            }
        } else if (v.id == R.id.btn_continue) {
            val username = txt_username.text.toString()

            // An empty name shows a toast and saves nothing.
            if (username.isEmpty()) {
                Toast.makeText(this, getString(R.string.please_enter_name), Toast.LENGTH_LONG).show()
            } else {

                Toast.makeText(this, getString(R.string.saved_successfully), Toast.LENGTH_LONG).show()
                // The name is written to both AppPreference and UserPreferences, and the picture
                // is encoded separately for each store.
                AppPreference.getInstance(this).setUserName(txt_username.text.toString())
                UserPreferences.getInstance(this).setUserName(txt_username.text.toString())
                if (profileBitmap != null) {
                    AppPreference.getInstance(this).setProfilePath(encodeImage(profileBitmap!!))
                    UserPreferences.getInstance(this).setImagePath(encodeImage(profileBitmap!!))
                }
                // If the activity was launched with the boolean extra "from_file_preview" set to
                // true, it just finishes back to its caller; otherwise it opens DashboardActivity
                // and then finishes, so Back does not return here.
                if (intent.extras != null && intent.extras!!.getBoolean("from_file_preview")) {
                    finish()
                }else{
                    startActivity(Intent(this, DashboardActivity::class.java))
                    finish()
                }
            }
            // This flag is set on every continue tap, including the empty-name case where nothing
            // was saved.
            DashboardActivity.profileUpdated = true
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_profile)
        ButterKnife.bind(this)


        setupToolbar("")

        img_gallery.setOnClickListener(this)
        btn_continue.setOnClickListener(this)
        val username = AppPreference.getInstance(this).getUserName()
        if (username != null) {
            txt_username.setText(username)
        }
        val profilePic = AppPreference.getInstance(this).getProfilePath()
        // A null value, an empty string and the literal text "null" all count as no picture;
        // removing the photo writes an empty string, so afterwards the default icon is shown here.
        if (profilePic == null || profilePic == "" || profilePic == "null") {
            img_profile.setImageDrawable(resources.getDrawable(R.drawable.ic_login_blue, theme))
        } else {
            // Any value containing "http" is treated as a URL and loaded by Picasso, with the
            // default icon as placeholder; any other value is treated as an encoded image string
            // and decoded in place.
            if (profilePic.contains("http")) {
                Picasso.get().load(profilePic).placeholder(R.drawable.ic_login_blue).into(img_profile)
            } else {
                img_profile.setImageBitmap(decodeImage(profilePic))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the activity, and super still runs afterwards.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when the request is interrupted; only the first entry is
        // checked because only one permission is requested with this code.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImageSourceDialog(this)
            }
        }

    }

    /**
     * Builds a dialog with no title from dialog_profile_pic, full width, centered and with a
     * transparent background, and wires its three rows to OptionClickListener with indices 0, 1
     * and 2.
     */
    private fun showImageSourceDialog(ctx: Context) {
        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.dialog_profile_pic, null, false)
        (ctx as Activity).window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        dialog.setContentView(v)
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)


        val rl_remove_photo = dialog.findViewById<View>(R.id.rl_remove_photo) as RelativeLayout
        val rl_gallery = dialog.findViewById<View>(R.id.rl_gallery) as RelativeLayout
        val rl_camera = dialog.findViewById<View>(R.id.rl_camera) as RelativeLayout


        // The index chooses the action in OptionClickListener: 0 removes the photo, 1 opens the
        // gallery and 2 opens the camera.
        rl_remove_photo.setOnClickListener(OptionClickListener(0, this, dialog))
        rl_gallery.setOnClickListener(OptionClickListener(1, this, dialog))
        rl_camera.setOnClickListener(OptionClickListener(2, this, dialog))

        dialog.show()
    }

    /**
     * Keeps the activity and the dialog typed as Any and casts them back in onClick, so it must be
     * given a ProfileActivity and a Dialog; any index outside 0 to 2 throws NullPointerException.
     */
    class OptionClickListener(index: Int, ctx: Any, dial: Any) : View.OnClickListener {
        private val dialog:Any
        private val activity:Any
        private val index:Int
        init {this.index = index
            activity = ctx
            dialog = dial}
        override fun onClick(v: View) {
            when (index){
                // Removing resets the view to the default icon and writes an empty string under
                // "profile_path" and "user.imagepath", which onCreate later reads as no picture;
                // commit writes synchronously before the dialog closes.
                0-> {
                    (activity as ProfileActivity).img_profile.setImageDrawable(activity.resources.getDrawable(R.drawable.ic_login_blue, activity.theme))
                    val clear = AppPreference.getInstance(activity).preferences.edit()
                    clear.putString("profile_path", "")
                    clear.commit()

                    val clearUser = UserPreferences.getInstance(activity).preferences.edit()
                    clearUser.putString("user.imagepath", "")
                    clearUser.commit()

                    (dialog as Dialog).dismiss()
                }
                // Each option starts its action first and then dismisses the dialog.
                1-> {
                    (activity as ProfileActivity).launchGallery(activity)
                    (dialog as Dialog).dismiss()
                }
                2->{
                    // launchCamera lives in the companion object, so it receives the activity as
                    // an argument instead of using this.
                    launchCamera(activity as ProfileActivity)
                    (dialog as Dialog).dismiss()
                }else->{
                    throw NullPointerException()
                }
            }

        }

    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick or capture leaves profileBitmap and the view
     * unchanged; the request code chooses between the gallery, camera-to-file and camera-thumbnail
     * paths.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        var bitmap: Bitmap? = null

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == galleryRequestCode) {

                // The gallery returns a content URI, and its DATA column is queried for a file
                // path that is passed with 128 to s.a; a missing column, a null path or an
                // exception leaves bitmap null.
                val selectedImageUri = data!!.data
                val filePath = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)

                val c = contentResolver.query(selectedImageUri!!, filePath, null, null, null)
                if (c != null) {
                    val columnIndex = c.getColumnIndex(filePath[1])
                    val imagePath: String? = if (c.moveToFirst() && columnIndex >= 0) c.getString(columnIndex) else null
                    c.close()

                    try {
                        if (imagePath != null)
                            bitmap = s.a(File(imagePath), 128)
                    } catch (e: Exception) {
                    }
                }
                // If decoding failed, this sets profileBitmap to null and drops any image chosen
                // earlier.
                profileBitmap = bitmap
                if (profileBitmap != null) {
                    // extractThumbnail scales the image so its shorter side is 180 and keeps the
                    // centre, so a 128×96 bitmap becomes 240×180 and then its middle 180×180.
                    profileBitmap = ThumbnailUtils.extractThumbnail(profileBitmap, 180, 180)


                    // The same URI is queried again to find the file path for ExifInterface,
                    // because the decoded bitmap carries no orientation tag.
                    var ei: ExifInterface? = null
                    try {
                        val selectedImage = data.data
                        val filePathColumn = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
                        if (selectedImage != null) {
                            val cursor = contentResolver.query(selectedImage,
                                    filePathColumn, null, null, null)
                            var picturePath: String? = null
                            if (cursor != null) {
                                cursor.moveToFirst()

                                val columnIndex = cursor.getColumnIndex(filePathColumn[1])
                                picturePath = cursor.getString(columnIndex)
                                cursor.close()
                            }

                            ei = ExifInterface(picturePath)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // ORIENTATION_UNDEFINED is the fallback when the file has no tag, and
                    // rotateBitmap returns the bitmap unchanged for it.
                    val orientation = ei!!.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED)

                    // rotateBitmap recycles its input and returns a new bitmap, or null if
                    // allocation fails, so profileBitmap can become null here.
                    val bmRotated = profileBitmap!!.rotateBitmap(orientation)
                    profileBitmap = bmRotated
                    img_profile.setImageBitmap(profileBitmap)
                    styleProfileImage()
                }

            } else if (requestCode == cameraFileRequestCode) {

                // The camera was told to write to the file getImageFile returns, so the result is
                // read from that path rather than from data.
                val imageFile = getImageFile(this)
                val uri = Uri.fromFile(imageFile)

                try {
                    val filePathString = imageFile.absolutePath
                    val exif = ExifInterface(filePathString)
                    // Only the three rotation values map to angles, so ORIENTATION_ROTATE_270
                    // gives postRotate(270); flips and any other value leave 0 degrees, whereas
                    // rotateBitmap also handles mirrored orientations.
                    val rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL)
                    var rotationInDegrees = 0
                    if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotationInDegrees = 90
                    } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotationInDegrees = 180
                    } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotationInDegrees = 270
                    }
                    println("0440 angle is post:  $rotationInDegrees")

                    val matrix = Matrix()
                    matrix.postRotate(rotationInDegrees.toFloat())
                    var bitmap: Bitmap? = null
                    // The file is decoded at full size before it is rotated; an OutOfMemoryError
                    // here is caught below and leaves profileBitmap unchanged.
                    bitmap = BitmapFactory.decodeFile(imageFile.path, null)
                    if (bitmap != null) {
                        val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        profileBitmap = scaledBitmap
                        if (profileBitmap != null) {
                            profileBitmap = ThumbnailUtils.extractThumbnail(scaledBitmap, 180, 180)
                            img_profile.setImageBitmap(profileBitmap)
                            styleProfileImage()
                        }
                    }

                } catch (e: IOException) {
                    println("AsyncTaskRunner.onPostExecute Error in setting image $e")
                } catch (oom: OutOfMemoryError) {
                    println("AsyncTaskRunner.onPostExecute OOM Error in setting imag")
                }

            } else if (requestCode == cameraRequestCode) {
                try {
                    // On this path the small bitmap comes from the "data" extra; any failure,
                    // including a missing extra, is logged and otherwise ignored.
                    profileBitmap = data!!.extras!!.get("data") as Bitmap?
                    if (profileBitmap != null) {
                        profileBitmap = ThumbnailUtils.extractThumbnail(profileBitmap, 180, 180)
                        img_profile.setImageBitmap(profileBitmap)
                        styleProfileImage()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    private fun styleProfileImage() {
        // Adds a white border 3 wide each time a new picture is shown; a picture loaded in
        // onCreate gets no border.
        img_profile.setBorderColor(ContextCompat.getColor(this, android.R.color.white))
        img_profile.setBorderWidth(3)
    }

    // Applies the EXIF orientation; returns null if the rotated copy cannot be allocated.
    private fun Bitmap.rotateBitmap(orientation: Int): Bitmap? {
        val matrix = Matrix()
        when (orientation) {
            // Each EXIF value maps to a matrix: ROTATE_90 turns the image 90 degrees, and
            // TRANSPOSE turns it 90 degrees and then mirrors it horizontally; NORMAL, UNDEFINED
            // and unknown values return the receiver itself.
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1.0f, 1.0f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180.0f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180.0f)
                matrix.postScale(-1.0f, 1.0f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90.0f)
                matrix.postScale(-1.0f, 1.0f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90.0f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90.0f)
                matrix.postScale(-1.0f, 1.0f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90.0f)
            else -> return this
        }
        return try {
            val rotated = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
            // The source is recycled only after the copy succeeds, so callers must use only the
            // returned bitmap from then on.
            recycle()
            rotated
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    private fun launchGallery(ctx: ProfileActivity) {

        try {
            // ACTION_PICK on the external images URI returns under code 103; if no app can handle
            // it, the exception is swallowed and nothing happens.
            ctx.startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    galleryRequestCode)
        } catch (e: Exception) {
        }
    }

    private fun getImageFile(ctx: Context): File {
        // The camera writes to this path and onActivityResult reads it back, so both must call
        // this method. The folder is named after the package at the external storage root and is
        // created if missing, and each capture overwrites "myImage.png".
        val imageFile = File(Environment.getExternalStorageDirectory(), ctx.packageName)
        if (!imageFile.exists())
            imageFile.mkdir()

        return File(imageFile, "myImage.png")
    }

    companion object {

        private fun launchCamera(ctx: ProfileActivity) {

            // Camera permission is checked before storage permission; a missing camera permission
            // is requested with code 202, which onRequestPermissionsResult does not react to, so
            // the user picks the camera option again after granting.
            if (ctx.hasCameraPermission()) {
                if (ctx.hasStoragePermission()) {
                    // On API 26 and up the camera writes a full image to getImageFile and returns
                    // under code 104; below that it returns a small bitmap in its extras under
                    // code 102.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        try {
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ctx.getImageFile(ctx)))
                            ctx.startActivityForResult(intent, ctx.cameraFileRequestCode)
                        } catch (e: Exception) {
                        }

                    } else {
                        try {
                            ctx.startActivityForResult(
                                    Intent(MediaStore.ACTION_IMAGE_CAPTURE), ctx.cameraRequestCode)
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    ctx.requestStoragePermission()
                }

            } else {
                ActivityCompat.requestPermissions(ctx, arrayOf(Manifest.permission.CAMERA), 202)
            }
        }
    }
}
