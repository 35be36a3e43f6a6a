/*
 * Plays audio files one at a time and lets the user pause, seek, skip between tracks or delete the
 * current one. On creation the track list is built from a MediaData list passed in the launch
 * intent, or by scanning an audio directory. Each playable file's duration is measured, the list
 * is sorted newest first and the requested path is located in it. If that path is not found, the
 * activity finishes at once. The shared MediaPlayer, the currentSongIndex field and the two
 * parallel lists audioFiles and audioFilesD tie playback, navigation, the 100 ms progress loop and
 * deletion together.
 */
package com.evdadex.share.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.evdadex.R;
import com.evdadex.share.util.MediaData;
import com.evdadex.share.util.Utilities;
import com.evdadex.share.util.Utils;
import com.evdadex.share.views.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 *
 * Controller player for audio media.
 *
 */
public class PlayerActivity extends BaseActivity
        implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Intent extra naming the file to start on; fileListing matches it against File.getPath() of
     * each listed file.
     */
    public static final String KEY_FILE_PATH = "key_file_path";
    /**
     * Intent extra carrying the list of MediaData to play; when it is absent or empty, the audio
     * directory is scanned instead.
     */
    public static final String KEY_MEDIA_LIST = "key_media_list";

    private MediaPlayer mp = null;
    /**
     * Stays -1 until fileListing finds the requested path; onCreate finishes the activity while it
     * is still negative.
     */
    private int currentSongIndex = -1;

    private Handler mHandler = new Handler();
    private Utilities utils;
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    private ImageButton recordingPause;
    private ImageView recordingNext;
    private ImageView recordingPrevious;
    private SeekBar songProgressBar;
    private List<File> audioFiles = new ArrayList<>();
    /**
     * Durations in milliseconds, kept parallel to audioFiles so that index i in both lists
     * describes the same track.
     */
    private ArrayList<Integer> audioFilesD = new ArrayList<>();
    private SimpleDateFormat dateFormat;
    private String audioTime;
    /**
     * Accumulator shared by scan and the recursive scanDepth; scan replaces it on every call.
     */
    private ArrayList<File> list;

    public static void openPlayerPage(Context context, String filePath) {
        context.startActivity(new Intent(context, PlayerActivity.class)
                .putExtra(KEY_FILE_PATH, filePath)
        );
    }

    /**
     * The list is cast to Serializable for the extra, so it must be a serializable List
     * implementation or the cast throws.
     */
    public static void openPlayerPage(Context context, String filePath, List<MediaData> mediaDataList) {
        context.startActivity(new Intent(context, PlayerActivity.class)
                .putExtra(KEY_FILE_PATH, filePath)
                .putExtra(KEY_MEDIA_LIST, (Serializable) mediaDataList)
        );
    }

    @Override
    public void setTitle(CharSequence title) {
        // Besides the normal title, the name is mirrored into the audio_name view, so this must
        // only run after setContentView.
        super.setTitle(title);
        TextView audioName = findViewById(R.id.audio_name);
        audioName.setText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // Must run before any index-based access below, since it fills audioFiles and sets
        // currentSongIndex.
        fileListing();

        /**
         * Back function
         */
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        songCurrentDurationLabel = findViewById(R.id.recording_player_start);
        songTotalDurationLabel = findViewById(R.id.recording_player_end);
        songProgressBar = findViewById(R.id.recording_player_seek);
        recordingPause = findViewById(R.id.recording_player_play);
        recordingNext = findViewById(R.id.recording_next);
        recordingPrevious = findViewById(R.id.recording_previous);

        mp = new MediaPlayer();
        utils = new Utilities();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy | HH.mm aaa");
        // A negative index means the requested path was not in the list, so the activity closes
        // instead of indexing an empty or unmatched list.
        if (currentSongIndex < 0) {
            finish();
            return;
        }
        audioTime = dateFormat.format(new Date(audioFiles.get(currentSongIndex).lastModified()));

        ((TextView)findViewById(R.id.audio_name)).setText(audioFiles.get(currentSongIndex).getName());
        ((TextView)findViewById(R.id.audio_time)).setText(audioTime);
        ((TextView)findViewById(R.id.audio_size)).setText(Utils.formatDuration(this, audioFilesD.get(currentSongIndex)) + " | " + Utils.formatSize(this, audioFiles.get(currentSongIndex).length()));

        /*
        Listeners
        */
        songProgressBar.setOnSeekBarChangeListener(this);
        mp.setOnCompletionListener(this);

        playSong(currentSongIndex);

        // Playback is paused before the confirmation dialog opens, so the track is not heard while
        // the user decides.
        findViewById(R.id.iv_delete).setOnClickListener(v -> {
            pauseAudio();
            delete.run();
        });

        /**
         * Pause button click event
         * */
        recordingPause.setOnClickListener(v -> {
            // check for already playing
            if (mp != null) {
                if (mp.isPlaying()) {
                    mp.pause();
                    // Changing button image to play button
                    v.setSelected(false);
                } else {
                    // Resume song
                    mp.start();
                    // Changing button image to pause button
                    v.setSelected(true);
                }
            }

        });

        /**
         * Previous button click event
         * */
        recordingPrevious.setOnClickListener(v -> {
            playPrevious();
        });

        /**
         * Next button click event
         * */
        recordingNext.setOnClickListener(v ->  {
            playNext();
        });
    }

    private void fileListing() {
        // Each MediaData path is turned into a File and probed; entries that are not files or that
        // MediaPlayer cannot open are dropped.
        List<MediaData> mediaList = (ArrayList<MediaData>) getIntent().getSerializableExtra(KEY_MEDIA_LIST);
        if (mediaList != null && !mediaList.isEmpty()) {
            for (MediaData mediaData : mediaList) {
                addMediaInAudioList(new File(mediaData.mediaPath));
            }
        } else {
            List<File> imageFiles = scan(Utils.getDirectory("Audios"));
            for (File mediaFile : imageFiles) {
                addMediaInAudioList(mediaFile);
            }
        }

        // Copies taken before sorting, so each file's duration can be found again by the file's
        // old position.
        List<File> unsorted = new ArrayList<>(audioFiles);
        List<Integer> unsortedD = new ArrayList<>(audioFilesD);
        Collections.sort(audioFiles, new SortFileDate());
        audioFilesD.clear();
        for (File file : audioFiles) {
            // Example: unsorted [a(old), b(new)] with durations [3000, 5000]; after sorting the
            // list is [b, a], so the durations are rebuilt as [5000, 3000]. indexOf returns the
            // first equal file, so a duplicate file takes the first duration.
            audioFilesD.add(unsortedD.get(unsorted.indexOf(file)));
        }
        for (File file : audioFiles) {
            // If more than one entry matches, each match overwrites the index; indexOf still
            // returns the first equal file's position.
            if (getIntent().getStringExtra(KEY_FILE_PATH).equals(file.getPath())) {
                currentSongIndex = audioFiles.indexOf(file);
                System.out.println("<<<PlayerActivity.scan " + currentSongIndex + " " + file.getPath());
            }
        }
    }

    private void addMediaInAudioList(File mediaFile) {
        if (mediaFile.isFile()) {
            // A temporary player is created only to read the duration; a null result means the
            // file could not be opened, and the file is logged and skipped.
            MediaPlayer mediaPlayer = MediaPlayer.create(this, Uri.fromFile(mediaFile));
            if (mediaPlayer != null) {
                int duration = mediaPlayer.getDuration();
                // Released right away so that each probed file does not hold on to a native
                // player.
                mediaPlayer.release();
                audioFiles.add(mediaFile);
                audioFilesD.add(duration);
            } else {
                Log.e("",mediaFile.toString());
            }
        }
    }

    public List<File> scan(File dir) {
        list = new ArrayList<>();

        File[] filesInfolder = dir.listFiles();
        if(filesInfolder != null){
            for(File file:filesInfolder){
                // Subdirectories are walked by scanDepth, which adds to the same list field.
                if(file.isDirectory()){
                    scanDepth(file);
                } else {
                    // Empty files are skipped; a file is kept when its lowercased name ends with
                    // "." plus one of the configured extensions.
                    if (file.length() > 0){
                        String[] audioExt = getResources().getStringArray(R.array.encodings_values);
                        String filePath = file.getName().toLowerCase();
                        for (String extension : audioExt) {
                            if (filePath.endsWith("." + extension))
                                list.add(file);
                        }
                    }
                }
            }
        }
        return list;
    }

    private void scanDepth(File dir){
        File[] filesInfolder = dir.listFiles();
        if(filesInfolder != null && filesInfolder.length>0){
            for(File file:filesInfolder){
                // Recursion follows every nested directory; a null or empty listing ends that
                // branch.
                if(file.isDirectory()) scanDepth(file);
                else {
                    if (file.length() > 0){
                        String[] audioExt = getResources().getStringArray(R.array.encodings_values);
                        String filePath = file.getName().toLowerCase();
                        for (String extension : audioExt) {
                            if (filePath.endsWith("." + extension))
                                list.add(file);
                        }
                    }
                }
            }
        }
    }

    /**
     * Function to play a song
     * @param songIndex - index of song
     * */
    public void  playSong(int songIndex){
        // Play song
        if(this.audioFiles.size() > 0) {
            try {
                // reset returns the shared player to its idle state, so a new data source can be
                // set even while another track is loaded.
                mp.reset();
                mp.setDataSource(this.audioFiles.get(songIndex).getAbsolutePath());
                // A synchronous prepare, so start runs only once the file is ready; any failure is
                // printed and the UI is left as it was.
                mp.prepare();
                mp.start();

                setTitle(audioFiles.get(songIndex).getName());
                // Displaying Song title
                // Changing Button Image to pause image
                recordingPause.setSelected(true);

                // set Progress bar values
                songProgressBar.setProgress(0);
                // The bar works in percent, matching the value computed in mUpdateTimeTask.
                songProgressBar.setMax(100);

                // Updating progress bar
                updateProgressBar();

                addImage(songIndex);
                // Both skip buttons are tinted with the primary color once a track is playing.
                recordingNext.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                recordingPrevious.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pause's audio while pause and delete event
     */
    private void pauseAudio() {
        // check for already playing
        if(mp.isPlaying()){
            if(mp!=null){
                mp.pause();
                // Changing button image to play button
                recordingPause.setSelected(false);
            }
        }
    }

    /**
     * Update timer on seekbar
     * */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Background Runnable thread
     * */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            // Reads the shared player on each tick; the labels, bar and track details are
            // refreshed from it and from the current index.
            long totalDuration = mp.getDuration();
            long currentDuration = mp.getCurrentPosition();

            // Displaying Total Duration time
            songTotalDurationLabel.setText("" + utils.milliSecondsToTimer(totalDuration));
            // Displaying time completed playing
            songCurrentDurationLabel.setText("" + utils.milliSecondsToTimer(currentDuration));

            // Updating progress bar
            int progress = utils.getProgressPercentage(currentDuration, totalDuration);
            // The percentage from utils is applied directly, since the bar's maximum was set to
            // 100 in playSong.
            songProgressBar.setProgress(progress);

            // Displaying Song title
            audioTime = dateFormat.format(new Date(audioFiles.get(currentSongIndex).lastModified()));
            ((TextView)findViewById(R.id.audio_name)).setText(audioFiles.get(currentSongIndex).getName());
            ((TextView)findViewById(R.id.audio_time)).setText(audioTime);
            ((TextView)findViewById(R.id.audio_size)).setText(Utils.formatDuration(PlayerActivity.this, audioFilesD.get(currentSongIndex)) + " | " + Utils.formatSize(PlayerActivity.this, audioFiles.get(currentSongIndex).length()));
            // Running this thread after 100 milliseconds
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * On Song Playing completed, reset the play button
     * */
    @Override
    public void onCompletion(MediaPlayer arg0) {
        // Only the button state is reset; the progress loop keeps running.
        recordingPause.setSelected(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromTouch) {

    }

    /**
     * When user starts moving the progress handler
     * */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // remove message Handler from updating progress bar
        mHandler.removeCallbacks(mUpdateTimeTask);
    }

    /**
     * When user stops moving the progress hanlder
     * */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clears any pending tick before posting a fresh one, so only one update chain runs.
        mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mp.getDuration();
        // The bar position, in percent, is converted back to milliseconds of the current track for
        // seekTo.
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);

        // forward or backward to certain seconds
        mp.seekTo(currentPosition);

        // update timer progress again
        updateProgressBar();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the audio; the resume button restarts it.
        pauseAudio();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the update loop before the player is released, because the loop reads the player
        // on each tick.
        mHandler.removeCallbacks(mUpdateTimeTask);
        mp.release();
    }

    /**
     * Decrement the current Song index and play Song
     */
    private void playPrevious() {
        // Wraps around. Example: at index 0 of 3 tracks, the previous track is index 2.
        if(currentSongIndex>0){
            playSong(--currentSongIndex);
        }else{
            // play last song
            currentSongIndex = audioFiles.size()-1;
            playSong(currentSongIndex);
        }
    }

    /**
     * Increment the current Song index and play Song
     */
    private void playNext() {
        // Wraps around. Example: at index 2 of 3 tracks, the next track is index 0.
        if(currentSongIndex < (audioFiles.size() - 1)){
            playSong(++currentSongIndex);
        }else{
            // play first song
            currentSongIndex = 0;
            playSong(currentSongIndex);
        }
    }

    /**
     * Add image in image view from getting MP3 thumbnails
     */
    private void addImage(int currentSongIndex) {

        String uri = getArtUriFromMusicFile(this, audioFiles.get(currentSongIndex));

        try {

            // Null and "" both mean no art was found, so the default music icon is shown.
            if(uri == null || uri.equals("")){
                ((CircleImageView)findViewById(R.id.imageView)).setImageDrawable(getResources().getDrawable(R.drawable.fmanager_ic_cat_music_new));
            } else {
                ((CircleImageView)findViewById(R.id.imageView)).setImageURI(Uri.parse(uri));
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("PlayerActivity.addImage " + e.getMessage());
            ((CircleImageView)findViewById(R.id.imageView)).setImageDrawable(getResources().getDrawable(R.drawable.fmanager_ic_cat_music_new));

        }
    }

    /**
     * Find album art URI from a music file
     * @param context
     * @param musicFilePath Path of the music file (e.g /storage/sdcard0/Music/RockRobin.mp3)
     * @return The URI of the album art (e.g content://media/external/audio/albumart/4), or empty or null if not found.
     */
    private String getArtUriFromMusicFile(Context context, File musicFilePath)
    {
        String albumArtUriStr = "";
        Uri audioContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] columns = new String[] { MediaStore.Audio.Media.ALBUM_ID };
        // Matches MediaStore rows flagged as music whose stored DATA path equals the file's
        // absolute path.
        String where = MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.DATA + " = ?";
        Cursor cursor = context.getContentResolver().query(audioContentUri, columns, where, new String[] { musicFilePath.getAbsolutePath() }, null);

        if ((cursor != null) && (cursor.getCount() > 0)) {
            // Only the first matching row is used; its album id leads to the cover path.
            cursor.moveToFirst();
            int albumColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
            long albumId = cursor.getLong(albumColumnIndex);

            cursor.close();
            return getCoverArtPath(albumId);

        }

        if (cursor != null) {
            cursor.close();
        }
        // Returns "" when no row matched; getCoverArtPath may return null instead, and addImage
        // treats both as no art.
        return albumArtUriStr;

    }

    private String getCoverArtPath(long albumId) {

        String path = null;

        String[] projection = new String[]{MediaStore.Audio.Albums.ALBUM_ART};
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Albums._ID + "=?",
                new String[]{java.lang.Long.toString(albumId)}, null);
        if (cursor != null) {

            if (cursor.moveToFirst()) {
                // The ALBUM_ART column, the only one projected, or null if the album row is
                // missing.
                path = cursor.getString(0);
            }
            cursor.close();
        }

        return path;
    }

    final Runnable delete = () -> {

        // Captures the track selected at the time the dialog opens.
        File selectedAudio = audioFiles.get(currentSongIndex);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.delete_recording);
        builder.setMessage("..." + "\\" + selectedAudio.getName());

        // Yes Button
        builder.setPositiveButton(R.string.yes,
                (dialog, which) -> {

                    dialog.cancel();

                    // Delete via path
                    File file = new File(selectedAudio.getPath());
                    boolean deleted = file.delete();

                    if (deleted) {
                        // Only the file list is changed, and the activity closes straight after.
                        audioFiles.remove(currentSongIndex);
                        Toast.makeText(this, "Delete Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                });

        // No Button
        builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
        builder.show();

    };


    private static class SortFileDate implements Comparator<File> {

        @Override
        public int compare(File o1, File o2) {
            long file1 = o1.lastModified();
            long file2 = o2.lastModified();
            // Reversed order: a newer timestamp sorts first. Example: o1 at 100 and o2 at 200
            // returns 1, so o2 comes before o1.
            return (file1 < file2 ? 1 : (file1 == file2 ? 0 : -1)); // By Latest
        }
    }
}
