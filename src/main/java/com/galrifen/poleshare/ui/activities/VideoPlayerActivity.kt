/*
 * Plays one video handed over in the launch intent, with play and pause, ten-second jumps back and
 * forward, a seek bar, a tap that shows or hides the controls and a selection checkbox whose state
 * goes back to the caller on back. onCreate reads the "video" extra, wires the views, prepares two
 * folders under external storage, gives the URI to the video layout and starts the progress
 * counter. The handler loop in progressUpdater copies the position into the seek bar; startCounter
 * and stopCounter add and remove it from clicks, seek drags and lifecycle callbacks. isPlaying,
 * playbackPosition and seekProgress are shared between these paths, and onDestroy deletes the
 * folder kept in storagePath.
 */
package com.galrifen.poleshare.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import app.analytics.firebase.FirebaseAnalyticsLogger
import app.main.core.model.FileItem
import app.main.core.ui.base.BaseActivity

import com.galrifen.poleshare.R
import com.galrifen.poleshare.customviews.CustomFullScreenVideoLayout

import common.ads.AdManager

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList

class VideoPlayerActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener,
    SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    /**
     * Milliseconds, taken from currentPosition before a pause or a jump; resuming adds 1000 to it.
     */
    var playbackPosition = 0
    var videoView: CustomFullScreenVideoLayout? = null
    var seekBar: SeekBar? = null
    var bannerAdsLayout: LinearLayout? = null
    /**
     * Set only when the "video" extra is a FileItem, while videoUri is set in every branch of
     * onCreate; onBackPressed returns whichever of the two is available.
     */
    var videoFile: FileItem? = null
    var videoUri: Uri? = null

    var storagePath: String? = null
    var timestamp: String? = null
    var pathList: ArrayList<String>? = null
    var dateView: TextView? = null

    var backButton: ImageView? = null
    var fileNameView: TextView? = null
    var saveFolderPath: String? = null
    var saveFolder: File? = null
    var selectionBox: CheckBox? = null
    var selected = false

    var playButton: ImageButton? = null
    var previousButton: ImageView? = null
    var nextButton: ImageView? = null
    var mediaActionsLayout: RelativeLayout? = null

    companion object {
        val requestCode: Int
            get() = 102
    }

    val logTag = "VideoPlayerTest"

    @SuppressLint("SimpleDateFormat")
    var dateFormat = SimpleDateFormat("MMM dd, yyyy  hh:mm a")

    /**
     * Starts true because onCreate starts the counter and shows the pause icon.
     */
    var isPlaying = true
    /**
     * Holds the latest seek bar progress, whether set by the user or by progressUpdater;
     * startCounter passes it to videoView.a.
     */
    var seekProgress: Int? = 0

    val handler = Handler()
    /**
     * Copies currentPosition into progress and duration into max, sets the completion listener
     * again, then reposts itself at once, so it keeps running until stopCounter removes it.
     */
    var progressUpdater: Runnable = object : Runnable {
        override fun run() {
            seekBar?.progress = videoView!!.currentPosition
            seekBar?.max = videoView!!.duration
            videoView!!.setOnCompletionListener { mp ->
                val isFinish = mp!!.currentPosition.toString() + ""
                println("VideoPlayer@@@@@$isFinish")
                // A nonzero position resets the bar to 0, stops the counter, shows the play icon
                // and clears isPlaying so onResume will not restart playback.
                if (mp!!.currentPosition != 0) {
                    seekBar?.progress = 0
                    stopCounter()
                    playButton!!.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@VideoPlayerActivity, R.drawable.ic_play_media
                        )
                    )
                    isPlaying = false
                }
            }
            handler.post(this)
        }
    }

    /**
     * Deletes depth-first, children before the directory, because File.delete fails on a non-empty
     * directory. The infix and evaluates both sides, so every child is tried even after one fails;
     * the result is true only if every delete succeeded, and false for a null or missing file.
     */
    fun deleteRecursively(file: File?): Boolean {
        println("")
        if (file != null && file.exists()) {
            var deletedAll = true
            if (file.isDirectory) {
                val children = file.listFiles()
                for (child in children) {
                    deletedAll = deletedAll and deleteRecursively(child)
                }
                deletedAll = deletedAll and file.delete()
            } else if (file.isFile) {
                deletedAll = deletedAll and file.delete()
            }
            return deletedAll
        }
        return false
    }

    /**
     * "file_selected" holds a FileItem when one was passed in and a path string otherwise, so the
     * receiver must check its type; "is_selected" is the checkbox state.
     */
    override fun onBackPressed() {
        val fileIntent = Intent()
        fileIntent.putExtra("is_selected", selectionBox!!.isChecked())
        if (videoFile != null) {
            fileIntent.putExtra("file_selected", videoFile as Serializable?)
        } else {
            fileIntent.putExtra("file_selected", videoUri!!.path)
        }
        setResult(Activity.RESULT_OK, fileIntent)
        finish()
    }

    override fun onClick(v: View?) {
        // Pausing stores the position and calls d; resuming calls a with that position plus 1000,
        // then i. Example: paused at 5000, resume passes 6000.
        if (v!!.id == R.id.recording_player_play) {
            if (isPlaying) {
                playButton!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_media))
                isPlaying = false
                playbackPosition = videoView!!.currentPosition
                videoView!!.d()
                stopCounter()
            } else {
                playButton!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_media))
                isPlaying = true
                playbackPosition = playbackPosition + 1000
                videoView!!.a(playbackPosition)
                videoView!!.i()
                startCounter()
            }
        } else if (v.id == R.id.recording_previous) {
            // Example: at 25000 the new position is 15000 and 15200 is passed to a; at 7000 it
            // clamps to 0 and 200 is passed.
            playbackPosition = videoView!!.currentPosition

            // Number 10000 below lets the user to do backworward until up to 10000 milliseconds.
            playbackPosition = if (playbackPosition > 10000) {
                playbackPosition - 10000
            } else {
                0
            }
            videoView!!.a(playbackPosition + 200)
            videoView!!.i()
        } else if (v.id == R.id.recording_next) {
            playbackPosition = videoView!!.currentPosition
            // Example with duration 60000: at 55000 the position becomes 60000 and minOf(60200,
            // 60000) passes 60000; at 20000 it becomes 30000 and 30200 is passed.
            playbackPosition = if (playbackPosition > videoView!!.duration - 10000) {
                videoView!!.duration
            } else {
                playbackPosition + 10000
            }
            videoView!!.a(minOf(playbackPosition + 200, videoView!!.duration))
            videoView!!.i()
        }
    }

    /**
     * Only stops the counter; the icon and isPlaying are reset by the completion listener
     * installed in progressUpdater.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        stopCounter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val launchIntent = intent
        // The extra may be a FileItem, a String or absent, and when absent it is read again as a
        // plain string extra.
        val videoSerializable = launchIntent.getSerializableExtra("video")
        if (videoSerializable != null) {
            if (videoSerializable is FileItem) {
                videoFile = videoSerializable
                videoUri = Uri.parse((videoSerializable as FileItem).path)
            } else if (videoSerializable is String) {
                videoUri = Uri.parse(videoSerializable as String?)
            }
        } else {
            videoUri = Uri.parse(launchIntent.getStringExtra("video"))
        }
        launchIntent.extras!!.getBoolean("boolean_videogallery")
        pathList = ArrayList()
        timestamp = launchIntent.getStringExtra("timedate")
        // A URI whose text is "0" ends the activity.
        if (videoUri.toString().equals("0", ignoreCase = true)) {
            finish()
        }
        FirebaseAnalyticsLogger.log(this, "FIREBASE_Preview_Video")
        setContentView(R.layout.activity_video_player)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_main_video)
        toolbar.title = "Video Stroy"
        toolbar.setTitleTextColor(Color.WHITE)
        setSupportActionBar(toolbar)
        dateView = findViewById(R.id.date)
        backButton = findViewById(R.id.back)
        backButton!!.setOnClickListener(View.OnClickListener { onBackPressed() })
        // The title shows the file name from the FileItem path when present, else from the URI
        // path.
        val file = File(
            if (videoFile != null) videoFile!!.path else videoUri!!.path
        )
        fileNameView = findViewById(R.id.fileName)
        fileNameView!!.text = file.name
        videoView = findViewById(R.id.videoview)
        CustomFullScreenVideoLayout(this)
        seekBar = findViewById(R.id.recording_player_seek)
        bannerAdsLayout = findViewById(R.id.video_banner_ads)
        playButton = findViewById(R.id.recording_player_play)
        previousButton = findViewById(R.id.recording_previous)
        nextButton = findViewById(R.id.recording_next)
        mediaActionsLayout = findViewById(R.id.layout_media_actions)
        nextButton!!.setOnClickListener(this)
        previousButton!!.setOnClickListener(this)
        playButton!!.setOnClickListener(this)
        seekBar!!.setOnSeekBarChangeListener(this)
        videoView!!.setOnTouchListener(this)
        selectionBox = findViewById(R.id.rb_selection)
        // These reads, like the one above, need the intent to carry extras; a false
        // "isCheckBoxVisibility" hides the box and "isSelected" pre-checks it.
        if (!intent.extras!!.getBoolean("isCheckBoxVisibility")) {
            selectionBox!!.visibility = View.GONE
        }
        selected = intent.extras!!.getBoolean("isSelected")
        if (selected) {
            selectionBox!!.isChecked = true
        }
        bannerAdsLayout!!.addView(createBannerAdView())
        videoView!!.setActivity(this)
        // Both blocks use the same Livideo directory; the second overwrites saveFolder and
        // saveFolderPath with the dot-prefixed subfolder, so storagePath ends up holding that one.
        val dir = File(Environment.getExternalStorageDirectory(), "/Livideo/")
        if (dir.exists()) {
            saveFolder = File(dir, "WhatsApp story livideo/")
            saveFolderPath = saveFolder!!.absolutePath
            // mkdirs on the parent creates only Livideo; the subfolder itself is not created here.
            saveFolder!!.getParentFile().mkdirs()
            scanSaveFolder()
        } else {
            dir.mkdir()
            saveFolder = File(dir, "WhatsApp story livideo/")
            saveFolderPath = saveFolder!!.absolutePath
            println("my file saved path $saveFolderPath")
            scanSaveFolder()
        }
        val hiddendir = File(Environment.getExternalStorageDirectory(), "/Livideo/")
        if (hiddendir.exists()) {
            saveFolder = File(hiddendir, ".WhatsApp story livideo/")
            saveFolderPath = saveFolder!!.absolutePath
            saveFolder!!.getParentFile().mkdirs()
            scanHiddenSaveFolder()
        } else {
            hiddendir.mkdir()
            saveFolder = File(hiddendir, ".WhatsApp story livideo/")
            saveFolderPath = saveFolder!!.absolutePath
            println("my file saved path $saveFolderPath")
            scanHiddenSaveFolder()
        }
        storagePath = saveFolderPath
        videoView!!.g()
        // An IOException from setVideoURI is only logged, and the rest of onCreate still runs.
        try {
            Log.d("VideoActivity", "Test onUriPlayingMode.." + videoUri)
            videoView!!.setVideoURI(videoUri)
            videoView!!.setShouldAutoplay(true)
        } catch (e: IOException) {
            Log.d("VideoActivity", "Hello onCreate catch " + e.message)
            e.printStackTrace()
        }
        // The extra is parsed as a double of epoch milliseconds and formatted; text that is not a
        // number throws NumberFormatException.
        if (timestamp != null) {
            val deliverDateInLong = timestamp!!.toDouble()
            dateView!!.text =
                deliverDateInLong.let { dateFormat.format(java.lang.Double.valueOf(it)) }
        }
        // max is set from the duration at this moment; progressUpdater refreshes it on every run.
        seekBar!!.max = videoView!!.duration
        seekBar!!.progress = 0
        startCounter()
        playButton!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_media))
    }

    /**
     * Releases the ad manager, deletes the storagePath folder with everything in it, then clears
     * pathList.
     */
    override fun onDestroy() {
        super.onDestroy()
        AdManager.getInstance().release()
        if (storagePath != null) {
            deleteRecursively(File(storagePath))
            Log.d("VideoActivity", "Hello onDestroy copy path " + pathList!!.size)
        }
        pathList!!.clear()
        Log.d("VideoActivity", "Hello onDestroy  " + pathList!!.size)
    }

    override fun onPause() {
        super.onPause()
        println("on pause")
    }

    override fun onPrepared(mp: MediaPlayer?) {}
    /**
     * Called for both user and programmatic changes, so seekProgress tracks playback as well as
     * drags.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Log.d(logTag, "onProgressChanged $progress")
        seekProgress = progress
    }

    override fun onRestart() {
        super.onRestart()
        println("on restart")
    }

    /**
     * Restarts playback and the counter only if the user had not paused; a paused video stays
     * paused.
     */
    override fun onResume() {
        super.onResume()
        println("on resume")
        println("on resume my uri is here delete $videoUri")
        if (isPlaying) {
            videoView!!.i()
            startCounter()
        }
    }

    /**
     * Stops the counter so progressUpdater does not move the thumb while it is dragged.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        stopCounter()
        Log.d(logTag, "onStartTrackingTouch")
    }

    override fun onStop() {
        super.onStop()
        stopCounter()
    }

    /**
     * startCounter passes the dragged seekProgress to videoView.a before the loop restarts.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        startCounter()
        Log.d(logTag, "onStopTrackingTouch$seekProgress video position - " + videoView!!.currentPosition)
    }

    /**
     * Each ACTION_DOWN on the video flips the controls between VISIBLE and INVISIBLE; returning
     * false leaves the event unconsumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            if (mediaActionsLayout != null) {
                if (mediaActionsLayout!!.visibility == View.VISIBLE) {
                    mediaActionsLayout!!.visibility = View.INVISIBLE
                } else {
                    mediaActionsLayout!!.visibility = View.VISIBLE
                }
            }
        }
        return false
    }

    /**
     * Scans saveFolderPath as video/mp4 and, on completion, broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE with the URI the scanner returned; saveFolderPath must be set
     * first.
     */
    fun scanSaveFolder() {
        MediaScannerConnection.scanFile(this,
            arrayOf(saveFolderPath!!),
            arrayOf("video/mp4"),
            object : MediaScannerConnection.OnScanCompletedListener {
                override fun onScanCompleted(s: String?, uri: Uri?) {
                    println("completed")
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = uri
                    mediaScanIntent.data = contentUri
                    this@VideoPlayerActivity.sendBroadcast(mediaScanIntent)
                }
            })
    }

    /**
     * Same steps as scanSaveFolder; both read saveFolderPath when called, so which folder is
     * scanned depends on the order in onCreate.
     */
    fun scanHiddenSaveFolder() {
        MediaScannerConnection.scanFile(this,
            arrayOf(saveFolderPath!!),
            arrayOf("video/mp4"),
            object : MediaScannerConnection.OnScanCompletedListener {
                override fun onScanCompleted(s: String?, uri: Uri?) {
                    println("completed")
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val contentUri = uri
                    mediaScanIntent.data = contentUri
                    this@VideoPlayerActivity.sendBroadcast(mediaScanIntent)
                }
            })
    }

    /**
     * Removing pending callbacks first keeps a single copy of progressUpdater queued.
     */
    fun startCounter() {
        Log.d(logTag, "startCounter")
        handler.removeCallbacks(progressUpdater)
        videoView?.a(seekProgress!!)
        handler.post(progressUpdater)
    }

    fun stopCounter() {
        Log.d(logTag, "stopCounter")
        handler.removeCallbacks(progressUpdater)
    }

}
