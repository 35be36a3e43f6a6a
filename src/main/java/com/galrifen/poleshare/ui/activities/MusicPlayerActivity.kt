/*
 * Plays a list of audio files one at a time and lets the user mark each file as selected with a
 * checkbox. onCreate builds the player and views and starts LoadAudioTask. In the background,
 * loadIntentData fills audioFiles and audioDurations, either from the passed media list or by
 * scanning a shared folder. It sorts them newest first and picks the start index from the passed
 * path; onPostExecute then fills the labels and calls playSong. playSong starts progressUpdater,
 * which reposts itself every 100 ms and reads currentSongIndex, the index that ButtonClickListener
 * also moves. Back returns the selected files and media as the activity result.
 */
package com.galrifen.poleshare.ui.activities

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.galrifen.poleshare.R
import com.galrifen.poleshare.beans.MediaData
import com.galrifen.poleshare.customviews.CircleImageView
import com.galrifen.poleshare.utils.FileUtils2
import com.galrifen.poleshare.utils.MediaHelper
import com.galrifen.poleshare.utils.MediaUtils

import i.b.k.m_2

import app.ads.AdManager

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale

/**
 * The activity is itself the completion, seek bar and checkbox listener, so one instance is
 * registered on the player, the seek bar and the checkbox.
 */
class MusicPlayerActivity : m_2(), MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener,
    CompoundButton.OnCheckedChangeListener {


    /**
     * Created in onCreate, reused for every song through reset in playSong, and released in
     * onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Index into both audioFiles and audioDurations. Every reader assumes it is in range whenever
     * audioFiles is non-empty.
     */
    var currentSongIndex = 0
    var mediaHelper: MediaHelper? = null
    var previousButton: ImageView? = null
    var nextButton: ImageView? = null
    var startTimeText: TextView? = null
    var endTimeText: TextView? = null
    var playButton: ImageButton? = null
    var seekBar: SeekBar? = null
    var dateFormat: SimpleDateFormat? = null
    var lastModifiedText: String? = null
    var selectionCheckBox: CheckBox? = null
    /**
     * Assigned in onCreate before LoadAudioTask runs, because onPreExecute shows it.
     */
    lateinit var progressDialog: ProgressDialog
    /**
     * Created only on the folder-scan path of loadIntentData; scanDirectory adds to it with !!, so
     * it must exist before that call.
     */
    var audioFileCandidates: java.util.ArrayList<File>? = null


    /**
     * Built with the no-argument constructor while the activity is constructed, so posted
     * runnables run on that thread's looper.
     */
    val handler = Handler()
    /**
     * audioFiles and audioDurations are parallel lists: entry i of each describes the same file.
     * addAudioFile and the re-sort in loadIntentData keep them the same length and order.
     */
    val audioFiles = java.util.ArrayList<File>()
    val audioDurations = java.util.ArrayList<Int>()

    /**
     * These three lists start empty and may be replaced by lists passed in the intent.
     */
    var selectedMedia: java.util.ArrayList<MediaData> = java.util.ArrayList()
    var selectedFiles: java.util.ArrayList<File> = java.util.ArrayList()
    var mediaList: java.util.ArrayList<MediaData> = java.util.ArrayList()

    /**
     * The listener is detached while the box is set from code, so the change does not reach
     * onCheckedChanged and add or remove the file. It is reattached afterwards.
     */
    fun setSelectionChecked(isChecked: Boolean) {
        selectionCheckBox!!.setOnCheckedChangeListener(null)
        selectionCheckBox!!.isChecked = isChecked
        selectionCheckBox!!.setOnCheckedChangeListener(this)
    }

    /**
     * Walks depth-first and collects non-empty files whose lower-cased name ends with "." plus a
     * value from encodings_values. A name that ends with more than one listed value is added once
     * per match. A directory whose listFiles returns null is skipped.
     */
    fun scanDirectory(candidate: File) {
        val children = candidate.listFiles()
        if (children != null && children.isNotEmpty()) {
            for (menuItem in children) {
                if (menuItem.isDirectory) {
                    scanDirectory(menuItem)
                } else if (menuItem.length() > 0L) {
                    // The array is reloaded for every candidate file.
                    val encodingList = resources.getStringArray(R.array.encodings_values)
                    val name = menuItem.name.lowercase(Locale.getDefault())
                    for (enc in encodingList) {
                        if (name.endsWith(".$enc")) {
                            audioFileCandidates!!.add(menuItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses two MediaStore queries. The first finds the ALBUM_ID of the music row whose DATA equals
     * this file's path; the second reads ALBUM_ART for that album id. If either step finds
     * nothing, the default drawable is shown.
     */
    fun loadAlbumArt(songIndex: Int) {
        val audioFile = audioFiles[songIndex]
        val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Audio.Media.ALBUM_ID)
        val selection =
            MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.DATA + " = ?"
        val cursor = contentResolver.query(uri, projection, selection, arrayOf(audioFile.absolutePath), null)
        var albArtUri: String? = ""
        if (cursor != null && cursor.count > 0) {
            // Only the first matching row is used.
            cursor.moveToFirst()
            val albumIDColumn: Int = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
            val albId: Long = cursor.getLong(albumIDColumn)
            cursor.close()
            val cursormain = contentResolver.query(
                MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Albums.ALBUM_ART),
                MediaStore.Audio.Albums._ID + "=?",
                arrayOf(albId.toString()),
                null
            )
            // The value is reset to null once an album id is found, so the default image is used
            // unless the album row has art; the empty-string start covers the case where no music
            // row matched.
            albArtUri = null
            if (cursormain != null) {
                if (cursormain.moveToFirst()) {
                    albArtUri = cursormain.getString(0)
                }
                cursormain.close()
            }
        } else {
            cursor?.close()
        }

        // Any exception from loading the image is printed and falls back to the default drawable.
        try {
            if (albArtUri != null && albArtUri != "")
                findViewById<CircleImageView>(R.id.imageView).setImageURI(Uri.parse(albArtUri))
            else
                findViewById<CircleImageView>(R.id.imageView).setImageDrawable(resources.getDrawable(R.drawable.default_music))

        } catch (e: Exception) {
            e.printStackTrace()
            println("PlayerActivity.addImage " + e.message)
            findViewById<CircleImageView>(R.id.imageView).setImageDrawable(resources.getDrawable(R.drawable.default_music))
        }
    }


    @Suppress("DEPRECATION")
    fun playSong(songIndex: Int) {
        if (audioFiles.isNotEmpty()) {

            try {
                mediaPlayer!!.reset()
                mediaPlayer!!.setDataSource(audioFiles[songIndex].absolutePath)
                mediaPlayer!!.prepare()
                mediaPlayer!!.start()
                // Goes through the overridden setTitle, which also writes the file name into
                // audio_name.
                title = audioFiles[songIndex].name
                playButton!!.isSelected = true
                seekBar!!.progress = 0
                // A maximum of 100 makes the seek bar progress a percentage.
                seekBar!!.max = 100
                // Starts the refresh loop; progressUpdater then keeps reposting itself.
                handler.postDelayed(progressUpdater, 100)
                loadAlbumArt(songIndex)
            } catch (e: IllegalArgumentException) {
                // Any of these failures is only printed, and the play button stays as it was.
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Refreshes the UI every 100 ms until its callbacks are removed; with no audio files loaded it
     * does nothing. Position 3,725,000 ms shows "1:2:05"; minutes are not zero-padded.
     */
    val progressUpdater = object : Runnable {
        // Example: a position of 65,000 ms gives 0 hours, 1 minute and 5 seconds, which shows as
        // "1:05".
        override fun run() {
            if (audioFiles.isEmpty()) return
            val durationMs = mediaPlayer!!.duration.toLong()
            val currentPosMs = mediaPlayer!!.currentPosition.toLong()
            val endTimeStr =
                "" + MediaUtils.formatDuration(this@MusicPlayerActivity, audioDurations[currentSongIndex])
            endTimeText!!.text = endTimeStr
            // the helper must have been created in onCreate
            mediaHelper!!
            // Hours are shown only when non-zero. Minutes and seconds come from the remainder
            // within the hour.
            val hours = (currentPosMs / (1000 * 60 * 60)).toInt()
            val minutes = (currentPosMs % (1000 * 60 * 60)).toInt() / (1000 * 60)
            val seconds = ((currentPosMs % (1000 * 60 * 60)).toInt() % (1000 * 60) / 1000)
            var startTimeStr = ""
            if (hours > 0) {
                startTimeStr = "$hours:"
            }
            startTimeStr += "$minutes:"
            startTimeStr += if (seconds < 10) "0$seconds" else "$seconds"
            startTimeText!!.text = startTimeStr
            mediaHelper!!
            // Both values are truncated to whole seconds before the percentage is taken. Example:
            // duration 200,000 ms and position 50,500 ms give 200 and 50 seconds, so 25.0 and
            // progress 25. A duration under 1000 ms makes the divisor 0; the result is then NaN or
            // infinity, which toInt turns into 0 or Int.MAX_VALUE.
            val durationInSeconds = (durationMs / 1000).toInt()
            val currentPosSeconds = (currentPosMs / 1000).toInt()
            val seekProgress = currentPosSeconds.toDouble() / durationInSeconds.toDouble() * 100
            seekBar!!.progress = seekProgress.toInt()
            // The date, name and size labels are refreshed on every tick, so they follow
            // currentSongIndex after a next or previous click.
            lastModifiedText = dateFormat!!.format(Date(audioFiles[currentSongIndex].lastModified()))
            findViewById<TextView>(R.id.audio_name).apply {
                text = audioFiles[currentSongIndex].name!!
            }
            findViewById<TextView>(R.id.audio_time).apply {
                text = lastModifiedText
            }
            findViewById<TextView>(R.id.audio_size).apply {
                text = MediaUtils.formatDuration(this@MusicPlayerActivity, audioDurations[currentSongIndex]).toString() +
                    " | " + FileUtils2.formatFileSize(audioFiles[currentSongIndex].length())
            }

            // Reposting keeps the loop alive until removeCallbacks is called, in
            // onStartTrackingTouch, onStopTrackingTouch or onDestroy.
            handler.postDelayed(this, 100)
        }
    }

    /**
     * Holds the activity only weakly, and every step checks get(), so a finished activity can be
     * collected while loading runs.
     */
    class LoadAudioTask(activity: MusicPlayerActivity) : AsyncTask<Void, Void, Void>() {
        val activityRef: java.lang.ref.WeakReference<MusicPlayerActivity> =
            java.lang.ref.WeakReference(activity)

        override fun onPreExecute() {
            super.onPreExecute()
            // Runs on the main thread before loading starts.
            activityRef.get()?.progressDialog?.show()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            // Runs loadIntentData off the main thread; it returns no result.
            activityRef.get()?.let { loadIntentData(it) }
            return null
        }


        /**
         * Runs on the main thread. The dialog is dismissed in every case; the labels, the checkbox
         * and playback are set up only if some audio was loaded.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            activityRef.get()?.dismissProgressDialog()
            activityRef.get()?.takeIf { it.audioFiles.isNotEmpty() }?.let { activity ->
                activity.setSelectionChecked(activity.selectedFiles.contains(activity.audioFiles[activity.currentSongIndex]))
                activity.lastModifiedText =
                    activity.dateFormat!!.format(Date(activity.audioFiles[activity.currentSongIndex].lastModified()))
                activity.findViewById<TextView>(R.id.audio_name).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.audio_name).text = activity.audioFiles[activity.currentSongIndex].name!!
                activity.findViewById<TextView>(R.id.audio_time).text = activity.lastModifiedText
                activity.findViewById<TextView>(R.id.audio_size).text =
                    MediaUtils.formatDuration(activity, activity.audioDurations[activity.currentSongIndex]).toString() +
                        " | " + FileUtils2.formatFileSize(activity.audioFiles[activity.currentSongIndex].length())
                activity.playSong(activity.currentSongIndex)
            }
        }
    }

    /**
     * Called both after loading and on back, so it checks that the dialog is still showing.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Also reached through the back icon and by cancelling the progress dialog. The current
     * selections go back as the selected_files and selected_media extras with RESULT_OK.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        dismissProgressDialog()
        val intent = Intent()
        intent.putExtra("selected_files", selectedFiles)
        intent.putExtra("selected_media", selectedMedia)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Mirrors every title change into the audio_name label.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        findViewById<TextView>(R.id.audio_name).apply {
            text = title
        }
    }

    /**
     * Matches the mediaList entry by the path of the current file, and adds or removes in both
     * lists so the two selections stay in step.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The contains checks keep selectedFiles free of duplicates and make a repeated check or
        // uncheck do nothing.
        if (isChecked && !selectedFiles.contains(audioFiles[currentSongIndex])) {
            selectedFiles.add(audioFiles[currentSongIndex])
            mediaList.firstOrNull { it.path == audioFiles[currentSongIndex].path }?.let { selectedMedia.add(it) }
        }
        if (!isChecked && selectedFiles.contains(audioFiles[currentSongIndex])) {
            selectedFiles.remove(audioFiles[currentSongIndex])
            for (item in selectedMedia) {
                if (item.path == audioFiles[currentSongIndex].path) {
                    selectedMedia.remove(item)
                    // The loop must stop after the removal, because continuing to iterate a list
                    // that was just changed would throw ConcurrentModificationException.
                    break
                }
            }
        }
    }

    /**
     * Only resets the play button; playback does not move on to the next file.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        playButton!!.isSelected = false
    }

    /**
     * Order matters: the dialog, player and helper must exist before LoadAudioTask executes, since
     * its callbacks use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_player)

        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Please wait while loading..")
        progressDialog.setCanceledOnTouchOutside(false)
        // Cancelling the dialog leaves the screen the same way back does, returning the current
        // selections.
        progressDialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                onBackPressed()
            }
        })

        findViewById<ImageView>(R.id.iv_back).apply {
            setOnClickListener(
                ButtonClickListener(
                    0,
                    this@MusicPlayerActivity
                )
            )
        }

        startTimeText = findViewById(R.id.recording_player_start)
        endTimeText = findViewById(R.id.recording_player_end)
        seekBar = findViewById(R.id.recording_player_seek)
        playButton = findViewById(R.id.recording_player_play)
        nextButton = findViewById(R.id.recording_next)
        previousButton = findViewById(R.id.recording_previous)

        selectionCheckBox = findViewById(R.id.rb_selection)

        intent.extras!!.getBoolean("isSelected")

        mediaPlayer = MediaPlayer()
        mediaHelper = MediaHelper()
        seekBar!!.setOnSeekBarChangeListener(this)
        mediaPlayer!!.setOnCompletionListener(this)
        // The pattern is formatted with the default locale.
        dateFormat = SimpleDateFormat("dd/MM/yyyy | HH.mm aaa")

        LoadAudioTask(this).execute()

        // The selected state of the button mirrors whether the player is playing.
        playButton!!.setOnClickListener {

            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause()
                    it.isSelected = false
                } else {
                    mediaPlayer!!.start()
                    it.isSelected = true
                }
            }
        }
        previousButton!!.setOnClickListener(ButtonClickListener(1, this))
        nextButton!!.setOnClickListener(ButtonClickListener(2, this))

        val adView = AdManager.getInstance().createNativeView(this)
        findViewById<LinearLayout>(R.id.nativeAds).addView(adView)
    }

    /**
     * The updater is removed before the player is released, so no pending tick reads a released
     * player.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressUpdater)
        mediaPlayer!!.release()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onPause() {
        super.onPause()
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            playButton!!.isSelected = false
        }
    }

    /**
     * Stops refreshing while the user drags, so the updater does not overwrite the thumb position.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        handler.removeCallbacks(progressUpdater)
    }

    /**
     * Example: progress 25 with a duration of 200,500 ms uses 200 seconds, giving 50.0 and
     * seekTo(50,000). The target is rounded down to a whole second. Refreshing then restarts.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        handler.removeCallbacks(progressUpdater)
        val totalDuration = mediaPlayer!!.duration
        mediaHelper!!
        val currentPosition = (seekBar.progress) / 100.0 * (totalDuration / 1000)
        mediaPlayer!!.seekTo((currentPosition.toInt()) * 1000)
        handler.postDelayed(progressUpdater, 100)
    }

    /**
     * Opens a temporary player only to read the duration, then releases it. A file that cannot be
     * opened is logged and skipped, so a file and its duration are always added together.
     */
    fun addAudioFile(file: File) {
        if (file.isFile) {
            val mp = MediaPlayer.create(this, Uri.fromFile(file))
            if (mp != null) {
                val duration = mp.duration
                mp.release()
                audioFiles.add(file)
                audioDurations.add(duration)
            } else {
                Log.e("", "$file")
            }
        }
    }

    /**
     * Sorts newest first: a file with the larger lastModified value compares as smaller.
     */
    class ModifiedDateComparator : Comparator<File> {
        override fun compare(lhs: File, rhs: File): Int {
            val leftLastMod = lhs.lastModified()
            val rightLastMod = rhs.lastModified()
            return if (leftLastMod < rightLastMod) {
                1
            } else if (leftLastMod == rightLastMod) {
                0
            } else {
                -1
            }
        }
    }

    companion object {


        @JvmStatic
        fun loadIntentData(activity: MusicPlayerActivity) {
            if (activity.intent.getSerializableExtra("key_selected_list") != null) {
                activity.selectedFiles =
                    activity.intent.getSerializableExtra("key_selected_list") as ArrayList<File>
            }
            if (activity.intent.getSerializableExtra("key_selected_media") != null) {
                activity.selectedMedia =
                    activity.intent.getSerializableExtra("key_selected_media") as ArrayList<MediaData>
            }
            if (activity.intent.getSerializableExtra("key_media_list") != null) {
                activity.mediaList =
                    activity.intent.getSerializableExtra("key_media_list") as ArrayList<MediaData>
                if (activity.mediaList.isNotEmpty()) {
                    for (item in activity.mediaList) {
                        activity.addAudioFile(File(item.path))
                    }
                } else {
                    // The top level of the folder uses the same filter as scanDirectory, and its
                    // subdirectories are scanned recursively.
                    val source = MediaUtils.getSharedFolder("GlobalSharedFiles", "Audios")
                    activity.audioFileCandidates = ArrayList()
                    val children = source.listFiles()
                    if (children != null) {
                        for (menuItem in children) {
                            if (menuItem.isDirectory) {
                                activity.scanDirectory(menuItem)
                            } else if (menuItem.length() > 0L) {
                                val encodingList =
                                    activity.resources.getStringArray(R.array.encodings_values)
                                val name = menuItem.name.lowercase(Locale.getDefault())
                                for (enc in encodingList) {
                                    if (name.endsWith(".$enc")) {
                                        activity.audioFileCandidates!!.add(menuItem)
                                    }
                                }
                            }
                        }
                    }
                    for (candidate in activity.audioFileCandidates!!) {
                        activity.addAudioFile(candidate)
                    }

                }
                // The file-to-duration map is built before sorting, and the durations are then
                // rebuilt in the new file order so the two lists stay parallel. For a file listed
                // twice, the map keeps the duration of its last occurrence.
                val durationByFile = activity.audioFiles.zip(activity.audioDurations).toMap()
                Collections.sort(activity.audioFiles, ModifiedDateComparator())
                activity.audioDurations.clear()
                activity.audioFiles.mapTo(activity.audioDurations) { durationByFile.getValue(it) }
                // A file whose path equals key_file_path sets the start index; with equal paths,
                // indexOf gives the first occurrence. If nothing matches, the index stays 0.
                for (df in activity.audioFiles) {
                    val changeSong = activity.intent.getStringExtra("key_file_path")
                    if (changeSong.equals(df.path)) {
                        activity.currentSongIndex = activity.audioFiles.indexOf(df)
                        println("<<<PlayerActivity.scan " + activity.currentSongIndex + " " + df.path)
                    }
                }
            }
        }
    }
}
