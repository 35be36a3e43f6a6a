package com.galrifen.poleshare.ui.activities

import android.view.View

/**
 * Action codes: 0 goes back, 1 plays the previous file, 2 plays the next. Both wrap around the
 * ends of audioFiles, and do nothing while audioFiles is empty.
 */
class ButtonClickListener(private val action: Int, activity: MusicPlayerActivity) :
    View.OnClickListener {

    private val activity: MusicPlayerActivity
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> {
                if (activity.audioFiles.isEmpty()) return
                if (activity.currentSongIndex > 0) {
                    activity.currentSongIndex = activity.currentSongIndex - 1
                } else {
                    // From the first file this wraps to the last.
                    activity.currentSongIndex = activity.audioFiles.size - 1
                }
                activity.playSong(activity.currentSongIndex)
                // Syncs the checkbox to the new file without firing the selection listener.
                activity.setSelectionChecked(activity.selectedFiles.contains(activity.audioFiles[activity.currentSongIndex]))
            }
            2 -> {
                if (activity.audioFiles.isEmpty()) return
                if (activity.currentSongIndex < activity.audioFiles.size - 1) {
                    activity.currentSongIndex = activity.currentSongIndex + 1
                } else {
                    activity.currentSongIndex = 0
                }
                activity.playSong(activity.currentSongIndex)
                activity.setSelectionChecked(activity.selectedFiles.contains(activity.audioFiles[activity.currentSongIndex]))
            }
            else -> throw NullPointerException()
        }
    }

    init {
        this.activity = activity
    }
}
