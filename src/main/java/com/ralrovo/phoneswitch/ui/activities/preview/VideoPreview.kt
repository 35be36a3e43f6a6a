/*
 * Plays one local video file passed in the launching intent, with a play/pause button, ten-second
 * skip buttons and a seek bar, and offers details, share and delete actions from the options menu.
 * onCreate reads the extras, builds the toolbar and player through setUI, then adds a banner and a
 * full-screen ad. While it is started, a repeating runnable on TIME_THREAD copies the player
 * position into the seek bar every 100 ms, and startCounter and stopCounter start and cancel it.
 * isMediaRunning, mediaCurrentPosition and progress are shared by the play, pause, skip and seek
 * paths, so each of those updates them together with the button icon.
 */
package com.ralrovo.phoneswitch.ui.activities.preview

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.ralrovo.phoneswitch.customviews.CustomFullScreenVideoLayout
import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.ui.activities.detailprompt.DetailsPromptActivity
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityVideoPreviewBinding
import com.evdadex.share.util.FileUtils
import com.evdadex.share.util.Utility

import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents

import java.io.File

open class VideoPreview : BaseActivity(), SeekBar.OnSeekBarChangeListener,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    View.OnTouchListener, View.OnClickListener {
    private val TAG = "VideoPlayerTest"

    /**
     * Set true by the delayed toggle in setUI; onResume reads it to mark playback stopped once the
     * initial setup has run.
     */
    private var isFromOncreate = false
    private var isSingleSharing = false
    private var _binding: ActivityVideoPreviewBinding? = null

    /**
     * Non-null only after the inflate in onCreate, so any access before that throws.
     */
    private val binding get() = _binding!!
    private var fullscreenVideoLayout: CustomFullScreenVideoLayout? = null

    /**
     * Tracks whether playback should be running; onClick uses it to choose between pauseMedia and
     * resumeMedia, and the skip methods use it to decide whether to restart the counter.
     */
    private var isMediaRunning = true
    /**
     * Last value reported by the seek bar, whether set by the user or by the update runnable;
     * startCounter seeks the player to it.
     */
    private var progress = 0
    private lateinit var imageFile: File
    private var filePath: String? = null
    /**
     * Position in milliseconds saved by pauseMedia and the skip methods, used as the base for the
     * next resume or skip.
     */
    private var mediaCurrentPosition = 0

    private var touchListener: View.OnTouchListener? = null

    /**
     * Together with categoryType, folderPostion and filePostion, this comes from the intent and
     * identifies the entry DataHelper removes on delete.
     */
    private var key: String? = null
    private var folderPostion: Int? = 0
    private var filePostion: Int? = 0
    private var categoryType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(
            this,
            com.evdadex.R.color.black
        )
        _binding = ActivityVideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        filePath = intent?.getStringExtra("path")
        categoryType = intent?.getStringExtra("categoryType")
        key = intent?.getStringExtra("key")
        folderPostion = intent?.getIntExtra("folderPositition", 0)
        filePostion = intent?.getIntExtra("filePositition", 0)
        isSingleSharing = intent?.getBooleanExtra("is_single_sharing", false) ?: false
        // Requires the "path" extra, since java.io.File throws NullPointerException for a null
        // path; the toolbar title and the menu actions read this file.
        imageFile = File(filePath)

        setupToolbar()
        setUI()
        binding.videoBannerAds.addView(
            AHandler.getInstance().getBannerHeader(
                this@VideoPreview, "VideoPreview"
            )
        )

        AHandler.getInstance().showFullAds(this@VideoPreview, false)
        logGAEvents(this@VideoPreview, "Send_Files_Video_Preview")

    }

    private fun setupToolbar() {
        binding.toolbar?.title = imageFile.getName()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setUI() {

        // videoview is reset before and after the listeners are wired, then given the file path as
        // a URI with autoplay on.
        binding.videoview.setActivity(this)
        binding.videoview.reset()
        fullscreenVideoLayout = CustomFullScreenVideoLayout(this)
        binding.recordingPlayerPlay.setOnClickListener(this)
        binding.recordingPrevious.setOnClickListener(this)
        binding.recordingNext.setOnClickListener(this)

        binding.videoview.setOnTouchListener(this)
        binding.recordingPlayerSeek.setOnSeekBarChangeListener(this)
        binding.videoview.reset()
        binding.videoview.setVideoURI(Uri.parse(filePath))
        binding.videoview.setShouldAutoplay(true)
        // Starts the position updates right away; the seek max set next comes from the current
        // duration and is replaced by the runnable on every tick.
        startCounter()
        binding.recordingPlayerSeek.max = binding.videoview.getDuration()
        binding.recordingPlayerSeek.progress = 0
        binding.recordingPlayerPlay?.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_video_pause
            )
        )

        // Toggle playback shortly after setup
        Handler().postDelayed({
            // Because isMediaRunning starts true, this toggle normally calls pauseMedia, so the
            // autoplayed video stops about 300 ms in and the play icon shows until the user taps
            // it.
            isFromOncreate = true
            if (isMediaRunning) pauseMedia() else resumeMedia()
        }, 300)
    }

    /*
    * Seek Bar
    */

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Log.d(TAG, "onProgressChanged $progress")
        // Also fires for each setProgress from updateTimeRunnable, so during playback progress
        // follows the player position and a later startCounter does not make it jump.
        this.progress = progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Stopping updates while dragging keeps the runnable from overwriting the thumb the user
        // is moving.
        stopCounter()
        Log.d(TAG, "onStartTrackingTouch")
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

        // startCounter seeks to the dragged progress before restarting updates, which is how a
        // drag takes effect.
        startCounter()
        Log.d(
            TAG,
            "onStopTrackingTouch" + progress + " video position - " + binding.videoview.getCurrentPosition()
        )
    }

    protected val TIME_THREAD: Handler = Handler()
    protected var updateTimeRunnable: Runnable = object : Runnable {
        override fun run() {
            // Position and duration are reread on each tick, so the seek bar range corrects itself
            // once the video has loaded.
            binding.recordingPlayerSeek.setProgress(binding.videoview.getCurrentPosition())
            binding.recordingPlayerSeek.setMax(binding.videoview.getDuration())
            // The completion listener is installed again on each tick.
            binding.videoview.setOnCompletionListener(MediaPlayer.OnCompletionListener { mp ->
                println("VideoPlayer@@@@@" + mp.getCurrentPosition())

                // When playback ends at a nonzero position, the seek bar returns to 0, updates
                // stop, the play icon is shown and isMediaRunning is cleared, so the next tap goes
                // to resumeMedia.
                if (mp.getCurrentPosition() != 0) {
                    binding.recordingPlayerSeek.setProgress(0)
                    stopCounter()
                    binding.recordingPlayerPlay?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@VideoPreview,
                            R.drawable.ic_play_button_arrowhead
                        )
                    )
                    isMediaRunning = false
                }
            })

            // Reposts itself every 100 ms, as the audio preview does, until stopCounter removes
            // the callback.
            TIME_THREAD.postDelayed(this, 100)
        }
    }

    protected open fun startCounter() {
        Log.d(TAG, "startCounter")
        // Removing any pending post first keeps only one update chain running, however often this
        // is called.
        TIME_THREAD.removeCallbacks(updateTimeRunnable)
        // Seeks to progress, for example 0 on first setup or the drag target after
        // onStopTrackingTouch.
        binding.videoview?.seekTo(progress)
        TIME_THREAD.post(updateTimeRunnable)
    }

    protected fun stopCounter() {
        Log.d(TAG, "stopCounter")
        TIME_THREAD.removeCallbacks(updateTimeRunnable)
    }

    override fun onPrepared(mp: MediaPlayer?) {

    }

    /**
     * Stops position updates when this listener is called.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        stopCounter()
    }

    override fun onStop() {
        super.onStop()
        // Stops updates when the activity leaves the screen; they restart only through
        // startCounter.
        stopCounter()
    }

    override fun onResume() {
        super.onResume()
        // Shows the play icon on every resume and, after setup, marks playback as stopped so the
        // next tap resumes.
        binding.recordingPlayerPlay?.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_play_button_arrowhead
            )
        )
        if (isFromOncreate)
            isMediaRunning = false

    }

    override fun onClick(v: View?) {


        if (v?.id == R.id.recording_player_play) {
            if (isMediaRunning)
                pauseMedia()
            else {
                resumeMedia()
            }
        } else if (v?.id == R.id.recording_previous) {
            move10secBackward()
        } else if (v?.id == R.id.recording_next) {
            move10secForward()
        }
    }

    private fun resumeMedia() {

        binding.recordingPlayerPlay?.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_video_pause
            )
        )

        isMediaRunning = true
        // Resumes one second past the saved position: paused at 4500 ms, playback restarts at 5500
        // ms.
        mediaCurrentPosition += 1000
        binding.videoview.seekTo(mediaCurrentPosition)
        binding.videoview.start()
        startCounter()
    }

    private fun pauseMedia() {
        binding.recordingPlayerPlay?.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_play_button_arrowhead
            )
        )
        isMediaRunning = false
        // Saving the position before pausing gives resumeMedia its base.
        mediaCurrentPosition = binding.videoview.getCurrentPosition()

        binding.videoview.pause()
        stopCounter()
    }

    private fun move10secBackward() {

        // Steps back from the live position, not the saved one; for example 25000 ms goes to
        // 15000, and anything at or under 10000 goes to 0.
        mediaCurrentPosition = binding.videoview.getCurrentPosition()
        if (mediaCurrentPosition > 10000) {
            mediaCurrentPosition -= 10000
        } else {
            mediaCurrentPosition = 0
        }
        // The seek and progress both add 200 ms to the target, so the 25000 ms case lands at 15200
        // and the start case at 200; progress must match so startCounter does not move the player
        // again.
        binding.videoview.seekTo(mediaCurrentPosition + 200)
        progress = mediaCurrentPosition + 200
        // Skipping always plays; if playback was paused, the pause icon and running state are
        // restored and updates restart.
        binding.videoview.start()
        if (!isMediaRunning) {
            binding.recordingPlayerPlay?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_video_pause
                )
            )
            isMediaRunning = true
            startCounter()
        }
    }

    private fun move10secForward() {

        mediaCurrentPosition = binding.videoview.getCurrentPosition()
        // Within ten seconds of the end, the target becomes the duration; for example, with a
        // 60000 ms video, 30000 goes to 40000 while 55000 goes to 60000, and each is then sought
        // 200 ms further.
        if (mediaCurrentPosition > binding.videoview.getDuration() - 10000) {
            mediaCurrentPosition = binding.videoview.getDuration()
        } else {
            mediaCurrentPosition += 10000
        }

        binding.videoview.seekTo(mediaCurrentPosition + 200)
        progress = mediaCurrentPosition + 200
        binding.videoview.start()
        if (!isMediaRunning) {
            binding.recordingPlayerPlay?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_video_pause
                )
            )
            isMediaRunning = true
            startCounter()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only the down event acts, so one tap toggles the controls once rather than again on each
        // move or up event.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            v?.performClick()
            if (binding.layoutMediaActions != null) {
                if (binding.layoutMediaActions.getVisibility() == View.VISIBLE) {
                    hideControls()
                } else {
                    showControls()
                }
            }
        }
        // Hands the event on to touchListener when one is set; otherwise returns false, leaving
        // the event unconsumed.
        return if (touchListener != null) {
            touchListener!!.onTouch(v, event)
        } else false
    }

    private fun hideControls() {
        // INVISIBLE keeps the controls' space in the layout, so the video area does not resize.
        binding.layoutMediaActions.setVisibility(View.INVISIBLE)
    }

    private fun showControls() {
        binding.layoutMediaActions.setVisibility(View.VISIBLE)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // MenuBuilder is the appcompat menu implementation; enabling optional icons shows icons on
        // overflow items.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_preview, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        getStatus_2()
        // Delete is always hidden for single sharing; otherwise it shows when status, as refreshed
        // by getStatus_2(), is 0 or 3 (received files).
        if (isSingleSharing) {
            menu.findItem(R.id.action_delete)?.let {
                it.setVisible(false)
            }
        } else {
            menu.findItem(R.id.action_delete)?.let {
                it.setVisible(status == 0 || status == 3)
            }

        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Details opens DetailsPromptActivity with the file's name, formatted size and path.
        if (item.itemId == R.id.action_details) {
            val intent = Intent(this, DetailsPromptActivity::class.java)
            intent.putExtra("name", imageFile.getName())
                .putExtra("size", FileUtils.formatFileSize(imageFile.length()))
                .putExtra("path", imageFile.getPath())
            startActivity(intent)
        } else if (item.itemId == R.id.action_share) {
            filePath?.let {
                // From Android N this shares a content URI from FileProvider under the given
                // authority; below that a file Uri is built from the raw path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val photoURI = FileProvider.getUriForFile(
                        this@VideoPreview,
                        "com.galrifen.poleshare.provider",
                        File(it)
                    )
                    shareImage(this@VideoPreview, photoURI)
                } else {
                    shareImage(this@VideoPreview, Uri.fromFile(File(it)))
                }
            }
        } else if (item.itemId == R.id.action_delete) {

            // Deletion only proceeds through the confirmation dialog in deleteImage.
            filePath?.let { this.deleteImage(it) }
        } else if (item.itemId == android.R.id.home) {
            // The home arrow finishes the activity.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the video through the system chooser, with a promotional text line naming this
     * package.
     */
    fun shareImage(activity: Activity, uri: Uri?) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Download this cool app from https://play.google.com/store/apps/details?id=" + activity.packageName
        )
        shareIntent.type = "video/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        activity.startActivity(Intent.createChooser(shareIntent, "Share Video"))
    }

    private fun deleteImage(image_path: String) {
        // Without key, categoryType and folderPostion nothing happens, not even the dialog.
        if (key != null && categoryType != null && folderPostion != null) {
            val builder = AlertDialog.Builder(this, R.style.MyDialogTheme)
            builder.setTitle(resources.getString(R.string.delete_video))
            builder
                .setMessage(resources.getString(R.string.photo_delete_msg))
                .setPositiveButton(resources.getString(com.galrifen.poleshare.R.string.yes)) { dialog, id ->
                    getStatus_2()
                    // Status is reread when the user confirms; 3 removes the entry from the
                    // received-file list using categoryType, and any other value removes it from
                    // the plain file list.
                    if (status == 3) {
                        DataHelper.removeReceivedFileList(
                            key!!,
                            categoryType!!,
                            folderPostion!!,
                            filePostion!!,
                            this@VideoPreview
                        )
                    } else {
                        DataHelper.removeFileList(
                            key!!,
                            folderPostion!!,
                            filePostion!!,
                            this@VideoPreview
                        )
                    }
                    // After the list entry is removed, the MediaStore row and then the file itself
                    // are deleted; found is only logged.
                    val file = File(image_path)
                    println("asdf my path is here " + file)
                    val found = Utility.deleteFileFromMediaStore(contentResolver, File(image_path))
                    println("asdf my path is here01 $found")
                    file.delete()
                    Toast.makeText(
                        this@VideoPreview,
                        resources.getString(R.string.image_delete),
                        Toast.LENGTH_SHORT
                    ).show()
                    // RESULT_OK tells the caller the file was removed before this activity closes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                .setNegativeButton(resources.getString(android.R.string.no)) { dialog, id -> dialog.cancel() }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }
}
