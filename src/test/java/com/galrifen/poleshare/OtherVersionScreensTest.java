package com.galrifen.poleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.evdadex.share.activity.DeletePromptActivity;
import com.evdadex.share.activity.ImagePriview;
import com.evdadex.share.activity.PlayerActivity;
import com.evdadex.share.activity.ReceiveSharePrompt;
import com.evdadex.share.activity.VideoPlayer;
import com.galrifen.poleshare.location.LocationPromptActivity;
import com.galrifen.poleshare.mapper.MapperActivity;
import com.ralrovo.phoneswitch.ui.activities.splash.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Screens of other versions that the build brings in open without error. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent.setClass(ctx, screen)).setup().get();
        assertFalse(screen.getSimpleName(), a.isFinishing());
        return a;
    }

    private static File file(String name) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), "Phone Switch/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        return f;
    }

    /** MediaPlayer under Robolectric opens a source it has been told about. */
    private void playable(File f) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.fromFile(f)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @Test
    public void engineLauncherOpens() {
        open(com.evdadex.MainActivity.class, new Intent());
    }

    @Test
    public void deletePromptReturnsOkOnDelete() {
        DeletePromptActivity a = open(DeletePromptActivity.class, new Intent());
        a.findViewById(R.id.delete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void receivePromptShowsCount() {
        ReceiveSharePrompt a = open(ReceiveSharePrompt.class, new Intent()
                .putExtra(ReceiveSharePrompt.FROM_WHERE, ReceiveSharePrompt.FROM_RECEIVER).putExtra("file_size", 3));
        assertEquals("3 files received successfully", ((TextView) a.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void imagePreviewShowsFileName() throws IOException {
        File f = file("Images/a.jpg");
        // a device creates the manifest's providers at start; Robolectric only on first use
        Robolectric.setupContentProvider(PicassoProvider.class, "com.galrifen.poleshare.com.squareup.picasso");
        ImagePriview a = open(ImagePriview.class, new Intent().putExtra("fileuri", f.getPath()));
        assertEquals("a.jpg", ((TextView) a.findViewById(R.id.text_header)).getText().toString());
    }

    @Test
    public void videoPlayerShowsFileName() throws IOException {
        File f = file("Videos/v.mp4");
        playable(f);
        VideoPlayer a = open(VideoPlayer.class, new Intent().putExtra("video", f.getPath())
                .putExtra("timedate", String.valueOf(f.lastModified())));
        assertEquals("v.mp4", ((TextView) a.findViewById(R.id.fileName)).getText().toString());
    }

    @Test
    public void audioPlayerShowsTrack() throws IOException {
        File f = file("Audios/song.mp3");
        playable(f);
        PlayerActivity a = open(PlayerActivity.class, new Intent().putExtra(PlayerActivity.KEY_FILE_PATH, f.getPath()));
        assertEquals("song.mp3", ((TextView) a.findViewById(R.id.audio_name)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.audio_size)).getText().toString().endsWith("2.0 kB"));
    }

    @Test
    public void locationPromptOffersTurningOn() {
        LocationPromptActivity a = open(LocationPromptActivity.class, new Intent()
                .putExtra("isfromlocation", "isfromlocation").putExtra("isfromlocationoFF", "isfromlocationoFF"));
        assertEquals(ctx.getString(R.string.turn_on_loc), a.actionButton.getText().toString());
    }

    @Test
    public void pushMapperHandsUrlToSplash() {
        MapperActivity a = Robolectric.buildActivity(MapperActivity.class, new Intent(ctx, MapperActivity.class)
                .putExtra("click_type", "url").putExtra("click_value", "http://127.0.0.1/")).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/", next.getStringExtra("click_value"));
    }
}
