/*
 * Plays one local audio file whose path arrives in the launching intent, shows its album art from
 * MediaStore, and offers details, share and delete from the options menu. onCreate reads the
 * extras and wires the views, then calls playSong, which prepares and starts the MediaPlayer and
 * starts a Handler loop that refreshes the time labels and seek bar every 100 ms. Seek bar drags
 * stop that loop, seek the player and restart it, so only one loop runs at a time. onPause pauses
 * playback and onDestroy removes the loop before releasing the player. Delete asks for
 * confirmation, drops the entry from the DataHelper lists chosen by status, removes the file from
 * MediaStore and disk, then finishes with RESULT_OK.
 */
package com.ralrovo.phoneswitch.ui.activities.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.ralrovo.phoneswitch.ui.activities.BaseActivity
import com.ralrovo.phoneswitch.ui.activities.detailprompt.DetailsPromptActivity
import com.ralrovo.phoneswitch.util.DataHelper
import com.galrifen.poleshare.R
import com.galrifen.poleshare.databinding.ActivityAudioPreviewBinding
import com.evdadex.share.util.FileUtils
import com.evdadex.share.util.Utilities
import com.evdadex.share.util.Utility

import engine.app.adshandler.AHandler
import engine.app.analytics.logGAEvents

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Acts as its own completion and seek bar listener, so the player and seek bar call back into this
 * activity rather than into separate objects.
 */
class AudioPreview : BaseActivity(), MediaPlayer.OnCompletionListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Created in onCreate and reused by playSong through reset(); released only in onDestroy. Most
     * handlers dereference it with !!, so it must stay non-null from onCreate until onDestroy.
     */
    private var mp: MediaPlayer? = null
    private var audioTime: String? = null
    private var dateFormat: SimpleDateFormat? = null
    /**
     * Taken from the "FilePath" extra; when it is null, onCreate shows a toast and finishes before
     * any playback or view setup beyond the toolbar.
     */
    private var filePath: String? = null

    private var _binding: ActivityAudioPreviewBinding? = null
    private var songCurrentDurationLabel: TextView? = null
    private var songTotalDurationLabel: TextView? = null
    private var songProgressBar: SeekBar? = null
    private var recordingNext: ImageView? = null
    private var recordingPrevious: ImageView? = null
    private var recordingPause: ImageView? = null

    /**
     * key, categoryType and the two positions are passed unchanged to DataHelper when a file is
     * deleted; the int extras fall back to 0 when absent.
     */
    private var key: String? = null
    private var categoryType: String? = null
    private var folderPostion: Int? = 0
    private var filePostion: Int? = 0
    /**
     * When true, the delete menu item is hidden whatever the status is.
     */
    private var isSingleSharing = false


    private var utils: Utilities? = null // Utilities
    /**
     * Created without a Looper argument during activity construction on the main thread, so the
     * update task runs on the UI thread and may touch views directly.
     */
    private val mHandler = Handler()

    /**
     * Throws if read before onCreate inflates the layout, so every view access through binding
     * must come after that point.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAudioPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AHandler.getInstance().showFullAds(this, false)
        setSupportActionBar(binding.toolbar)

        logGAEvents(this, "Send_Files_Audio_Preview")

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

        songCurrentDurationLabel = findViewById(com.galrifen.poleshare.R.id.recording_player_start)
        songTotalDurationLabel = findViewById(com.galrifen.poleshare.R.id.recording_player_end)
        songProgressBar = findViewById(R.id.recording_player_seek)
        recordingPause = findViewById(R.id.recording_player_play)
        recordingNext = findViewById(R.id.recording_next)
        recordingPrevious = findViewById(R.id.recording_previous)

        key = intent?.getStringExtra("key")
        categoryType = intent?.getStringExtra("categoryType")
        // The extra names are read exactly as spelled here; a sender using any other spelling gets
        // the default 0.
        folderPostion = intent?.getIntExtra("folderPositition", 0)
        filePostion = intent?.getIntExtra("filePositition", 0)
        isSingleSharing = intent?.getBooleanExtra("is_single_sharing", false) == true
        filePath = intent.getStringExtra("FilePath")


        mp = MediaPlayer()
        utils = Utilities()
        if (filePath == null) {
            Toast.makeText(this, "Error in file, please try again", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        val name = File(filePath).name
        // Titles longer than 18 characters are cut to their first 18: a 25-character file name
        // shows only characters 0 to 17.
        if (name.length > 18) {
            findViewById<TextView>(com.galrifen.poleshare.R.id.title).text = name.substring(0, 18)
        } else
            findViewById<TextView>(com.galrifen.poleshare.R.id.title).text = name

        // Day/month/year, then hour.minute with an AM/PM marker, formatted in the default locale.
        dateFormat = SimpleDateFormat("dd/MM/yyyy | HH.mm aaa")
        audioTime = dateFormat!!.format(File(filePath).lastModified().let { Date(it) })
        songProgressBar!!.setOnSeekBarChangeListener(this)

        // Registered before playSong so a completion during the very first play is already
        // handled.
        mp!!.setOnCompletionListener(this)
        playSong()

        // Toggles between pause and start on the same prepared player; the view's selected state
        // and the icon are kept in step with whether it is playing.
        recordingPause!!.setOnClickListener { view ->
            if (mp != null) {
                if (mp!!.isPlaying) {
                    mp!!.pause()
                    view.isSelected = false
                    binding.recordingPlayerPlay.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_play_button_arrowhead
                        )
                    )

                } else {
                    mp!!.start()
                    view.isSelected = true
                    binding.recordingPlayerPlay.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.ic_video_pause
                        )
                    )

                }
            }
        }

        recordingPrevious!!.setOnClickListener { }

        recordingNext!!.setOnClickListener { }
        binding.adsbanner.addView(AHandler.getInstance().getBannerHeader(this, "AudioPreview"))

    }

    /**
     * reset() returns the player to the idle state so setDataSource is allowed again, and
     * prepare() is synchronous, blocking the UI thread until the file is ready. If setDataSource,
     * prepare or start throws one of the three caught exceptions, a toast is shown and the method
     * returns before the progress loop starts and before the pause icon is set.
     */
    fun playSong() {
        try {
            mp!!.reset()
            mp!!.setDataSource(filePath)
            mp!!.prepare()
            mp!!.start()
            title = File(filePath).name
            recordingPause!!.isSelected = true

            // The bar is a 0 to 100 percentage scale, the same one used by getProgressPercentage
            // and progressToTimer.
            songProgressBar!!.progress = 0
            songProgressBar!!.max = 100

            // Starts the refresh loop. Each call posts a fresh task, so callers must first remove
            // any pending one, as onStopTrackingTouch does.
            updateProgressBar()
            // Runs after playback starts; any failure in looking up the art is handled inside
            // addImage and does not reach the catches below.
            addImage()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Toast.makeText(this, "Error in file, please try again", Toast.LENGTH_LONG).show()
            return
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Toast.makeText(this, "Error in file, please try again", Toast.LENGTH_LONG).show()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(this, "Error in file, please try again", Toast.LENGTH_LONG).show()
            return
        }

        binding.recordingPlayerPlay.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_video_pause
            )
        )
    }

    private fun pauseAudio() {
        // Acts only while the player is playing, so calling it on an already paused player leaves
        // the icon and selection unchanged.
        if (mp!!.isPlaying) {
            if (mp != null) {
                mp!!.pause()
                recordingPause!!.isSelected = false

                binding.recordingPlayerPlay.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_play_button_arrowhead
                    )
                )

            }
        }
    }

    // Update Timer on SeekBar
    fun updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100)
    }

    /**
     * Rewinds to the start and shows the play icon. The refresh loop keeps running, so the bar and
     * current time then show the start position.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer) {
        if (mp != null)
            mp?.seekTo(0)
        binding.recordingPlayerPlay.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_play_button_arrowhead
            )
        )
    }

    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {

    }

    /**
     * Stops the loop while the user drags, so the timer does not overwrite the thumb position.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(mUpdateTimeTask)
    }

    /**
     * Removes the loop again before reposting it, which keeps exactly one loop alive. The 0 to 100
     * bar value is converted into a player position against the total duration by
     * Utilities.progressToTimer.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        mHandler.removeCallbacks(mUpdateTimeTask)
        val totalDuration = mp!!.duration
        val currentPosition = utils!!.progressToTimer(seekBar.progress, totalDuration)

        // forward or backward to certain seconds
        mp!!.seekTo(currentPosition)

        updateProgressBar()
    }

    /**
     * Playback is paused when the activity leaves the foreground and is not resumed automatically
     * when it returns.
     */
    override fun onPause() {
        super.onPause()
        pauseAudio()
    }

    /**
     * Refreshes the time labels and the seek bar every 100 ms
     */
    private val mUpdateTimeTask: Runnable = object : Runnable {
        // Reads duration and position in milliseconds, formats both for the labels and maps them
        // onto the 0 to 100 bar. It then reposts itself, so it runs every 100 ms until a
        // removeCallbacks call.
        override fun run() {
            val totalDuration = mp?.duration!!.toLong()
            val currentDuration = mp?.currentPosition!!.toLong()
            // Displaying Total Duration time
            songTotalDurationLabel!!.text = "" + utils!!.milliSecondsToTimer(mp?.duration!!.toLong())
            // Displaying time completed playing
            songCurrentDurationLabel!!.text = "" + utils!!.milliSecondsToTimer(currentDuration)
            // Updating progress bar
            val progress = utils!!.getProgressPercentage(currentDuration, totalDuration)
            songProgressBar!!.progress = progress
            // Recomputes the file's last-modified text on every tick using the formatter built in
            // onCreate.
            audioTime = dateFormat!!.format(File(filePath).lastModified().let { Date(it) })
            mHandler.postDelayed(this, 100)
        }
    }


    /**
     * The loop is removed before release so no pending tick reads duration or position from a
     * released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(mUpdateTimeTask)
        mp!!.release()
    }

    /////////////////////////////
    private fun addImage() {
        // The lookup returns "" when MediaStore has no matching track and null when the album has
        // no art or the query fails, so both cases fall back to the default audio icon.
        val coverArtPath = getArtUriFromMusicFile(this, File(filePath))
        try {
            if (coverArtPath != null && coverArtPath != "") {
                findViewById<ImageView>(R.id.imageView).setImageURI(Uri.parse(coverArtPath))
            } else {
                findViewById<ImageView>(R.id.imageView).setImageDrawable(resources.getDrawable(R.drawable.ic_audios))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            println("PlayerActivity.addImage " + e.message)
            findViewById<ImageView>(R.id.imageView).setImageDrawable(resources.getDrawable(R.drawable.ic_audios))
        }

    }

    /**
     * Matches the MediaStore row by absolute path among entries flagged as music, and uses only
     * the first row's album id.
     */
    private fun getArtUriFromMusicFile(context: Context, audioFile: File): String? {
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Audio.Media.ALBUM_ID)
        val selection = "is_music=1 AND _data = ?"
        val selectionArgs = arrayOf(audioFile.absolutePath)
        val cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)

        return if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            val albumIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
            val albumId = cursor.getLong(albumIdIndex)
            cursor.close()
            getCoverArtPath(albumId)
        } else {
            cursor?.close()
            ""
        }
    }

    /**
     * Reads the album-art column of the album with this id; returns null when there is no row or
     * the query returns no cursor.
     */
    private fun getCoverArtPath(androidAlbumId: Long): String? {
        val cursor = contentResolver.query(
            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Albums.ALBUM_ART),
            MediaStore.Audio.Albums._ID + "=?",
            arrayOf(androidAlbumId.toString()),
            null
        )

        return if (cursor != null) {
            var artPath: String? = null
            if (cursor.moveToFirst()) {
                artPath = cursor.getString(0)
            }
            cursor.close()
            artPath
        } else {
            null
        }
    }
    //////////////////////

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (menu is MenuBuilder) {
            // MenuBuilder hides overflow icons by default; this makes them show next to the item
            // titles.
            menu.setOptionalIconsVisible(true)
        }
        menuInflater.inflate(R.menu.menu_preview, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        getStatus_2()
        // Delete is never offered while single sharing; otherwise only when status, as refreshed
        // by getStatus_2(), is 0 or 3 (received files).
        if (isSingleSharing) {
            menu?.findItem(R.id.action_delete)?.isVisible = false
        } else
            menu?.findItem(R.id.action_delete)?.isVisible = status == 0 || status == 3
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_details) {
            // Passes the file name, its size formatted by FileUtils, and its path to the details
            // screen.
            startActivity(
                Intent(this@AudioPreview, DetailsPromptActivity::class.java)
                    .putExtra("name", File(filePath).name)
                    .putExtra("size", FileUtils.formatFileSize(File(filePath).length()))
                    .putExtra("path", File(filePath).path)
            )
        } else if (item.itemId == R.id.action_share) {
            filePath?.let {
                // From API 26 a content URI from FileProvider is shared; its authority must match
                // the declared provider. Older versions share a file URI, or the same content URI
                // from API 24 where file URIs are refused.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    shareImage(
                        this@AudioPreview, FileProvider.getUriForFile(
                            this@AudioPreview,
                            "com.galrifen.poleshare.provider",
                            File(filePath)
                        )
                    )
                } else
                    shareImage(
                        this@AudioPreview,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileProvider.getUriForFile(
                            this@AudioPreview,
                            "com.galrifen.poleshare.provider",
                            File(it)
                        ) else Uri.fromFile(File(it))
                    )
            }
        } else if (item.itemId == R.id.action_delete) {
            // The delete flow runs only when a path is known; deleteImage then checks its own
            // preconditions.
            filePath?.let { deleteImage(it) }
        } else if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * function to show share apps
     *
     * @param activity Activity
     * @param uri     Uri
     */
    fun shareImage(activity: Activity, uri: Uri?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val appUrl = "https://play.google.com/store/apps/details?id=" + activity.packageName
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Download this cool app from $appUrl"
        )
        shareIntent.type = "audio/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // Always shows the system chooser instead of sending the intent straight to a default app.
        activity.startActivity(Intent.createChooser(shareIntent, "Share Image"))
    }

    /**
     * Returns without showing any dialog when key, categoryType or folderPostion is null. Nothing
     * is removed until the user confirms.
     */
    private fun deleteImage(image_path: String) {
        if (key == null || categoryType == null || folderPostion == null)
            return
        val alertDialogBuilder = AlertDialog.Builder(
            this, R.style.MyDialogTheme
        )
        alertDialogBuilder.setTitle(resources.getString(com.evdadex.R.string.delete_audio))
        alertDialogBuilder
            .setMessage(resources.getString(R.string.photo_delete_msg))
            .setPositiveButton(resources.getString(com.galrifen.poleshare.R.string.yes)) { dialog, id ->

                if (status == 3) {
                    DataHelper.removeReceivedFileList(
                        key!!,
                        categoryType!!,
                        folderPostion!!,
                        filePostion!!,
                        this
                    )
                } else {
                    DataHelper.removeFileList(key!!, folderPostion!!, filePostion!!, this)
                }

                val file = File(image_path)
                println("asdf my path is here $file")
                // The MediaStore entry is removed before the file on disk, and the result of that
                // removal is printed to standard output.
                println("asdf my path is here01 " + Utility.deleteFileFromMediaStore(contentResolver, File(image_path)))
                file.delete()
                Toast.makeText(
                    this@AudioPreview,
                    resources.getString(R.string.image_delete),
                    Toast.LENGTH_SHORT
                ).show()
                // RESULT_OK tells the launching activity that the file is gone, and finishing
                // closes the preview so it never plays a deleted file.
                setResult(RESULT_OK)
                finish()
            }
            .setNegativeButton(resources.getString(android.R.string.no)) { dialog, id -> dialog.cancel() }

        // create alert dialog
        val alertDialog = alertDialogBuilder.create()

        // show it
        alertDialog.show()
    }

}
