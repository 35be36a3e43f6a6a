/*
 * Opens activities and fragments one at a time and checks what they show or start. Most tests
 * first call new Phone(), which readies the shared storage volume, the app's providers and media
 * playback. They then write files with file() or through HostData's MediaStore provider, open a
 * screen with open(), and read its texts through shown().
 */
package com.galrifen.poleshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.activity.DeletePromptActivity;
import com.evdadex.share.activity.DetailsActivity;
import com.evdadex.share.activity.ImagePriview;
import com.evdadex.share.activity.PlayerActivity;
import com.evdadex.share.activity.ReceiveSharePrompt;
import com.evdadex.share.activity.ReceivedFilesActivityNew;
import com.evdadex.share.activity.ReceiverShareActivity;
import com.evdadex.share.activity.SearchActivityNew;
import com.evdadex.share.activity.VideoPlayer;
import com.evdadex.share.fragments.ReceiverShareFragment;
import com.evdadex.share.fragments.VideosFragment;
import com.evdadex.share.models.FileData;
import com.evdadex.share.util.MediaData;
import com.galrifen.poleshare.location.LocationPromptActivity;
import com.galrifen.poleshare.mapper.MapperActivity;
import com.ralrovo.phoneswitch.ui.activities.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Screens of other versions that the build brings in open without error. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionScreensTest {
    /**
     * The application context, used to aim intents at screens and to reach system services.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass retargets the given intent to the screen, and setup() takes the activity
        // through create, start and resume before returning it.
        T a = Robolectric.buildActivity(screen, intent.setClass(ctx, screen)).setup().get();
        // A screen that finishes itself while opening fails here, with the screen's simple class
        // name as the message.
        assertFalse(screen.getSimpleName(), a.isFinishing());
        return a;
    }

    private static File file(String name) throws IOException {
        // The name may hold a subfolder: "Images/a.jpg" is written to Phone Switch/Images/a.jpg on
        // shared storage, with its folders made first.
        File f = new File(Environment.getExternalStorageDirectory(), "Phone Switch/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // 2048 zero bytes, the size the audio player's "2.0 kB" check expects.
            out.write(new byte[2048]);
        }
        return f;
    }

    /** Lets background loads finish and the screen lay out, until it shows the text. */
    private static List<String> shown(Activity a, String text) throws InterruptedException {
        // At most 200 rounds: each sleeps 10 ms of real time so background loads can finish, then
        // moves the main looper 20 ms. The texts come back even if the wanted one never showed, so
        // the caller's assertion reports them.
        for (int i = 0; i < 200 && !Phone.texts(a).contains(text); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return Phone.texts(a);
    }

    @Test
    public void engineLauncherOpens() {
        // The test passes if the screen opens without finishing.
        open(com.evdadex.MainActivity.class, new Intent());
    }

    @Test
    public void deletePromptReturnsOkOnDelete() {
        DeletePromptActivity a = open(DeletePromptActivity.class, new Intent());
        a.findViewById(R.id.delete).performClick();
        // Clicking delete must leave RESULT_OK as the screen's result.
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
        new Phone();
        File f = file("Images/a.jpg");
        ImagePriview a = open(ImagePriview.class, new Intent().putExtra("fileuri", f.getPath()));
        assertEquals("a.jpg", ((TextView) a.findViewById(R.id.text_header)).getText().toString());
    }

    @Test
    public void imagePreviewSharesReadableContentUri() throws IOException {
        new Phone();
        File f = file("Images/s.jpg");
        ImagePriview a = open(ImagePriview.class, new Intent().putExtra("fileuri", f.getPath()));
        a.findViewById(R.id.share).performClick();
        // The share button starts a chooser, and the send intent travels in its EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI carrying a read grant, rather than a file path.
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void videoPlayerShowsFileName() throws IOException {
        new Phone();
        File f = file("Videos/v.mp4");
        VideoPlayer a = open(VideoPlayer.class, new Intent().putExtra("video", f.getPath())
                .putExtra("timedate", String.valueOf(f.lastModified())));
        assertEquals("v.mp4", ((TextView) a.findViewById(R.id.fileName)).getText().toString());
    }

    @Test
    public void audioPlayerShowsTrack() throws IOException {
        new Phone();
        File f = file("Audios/song.mp3");
        PlayerActivity a = open(PlayerActivity.class, new Intent().putExtra(PlayerActivity.KEY_FILE_PATH, f.getPath()));
        assertEquals("song.mp3", ((TextView) a.findViewById(R.id.audio_name)).getText().toString());
        // Only the end is checked: 2048 bytes must show as "2.0 kB".
        assertTrue(((TextView) a.findViewById(R.id.audio_size)).getText().toString().endsWith("2.0 kB"));
    }

    @Test
    public void audioPlayerClosesOnFileNotInList() throws IOException {
        new Phone();
        File f = file("Audios/song.mp3");
        // Built directly rather than with open(), because this screen is expected to finish.
        // gone.mp3 is never written, so no file on storage matches it.
        PlayerActivity a = Robolectric.buildActivity(PlayerActivity.class, new Intent(ctx, PlayerActivity.class)
                .putExtra(PlayerActivity.KEY_FILE_PATH, new File(f.getParentFile(), "gone.mp3").getPath())).setup().get();
        assertTrue(a.isFinishing());
    }

    @Test
    public void locationPromptOffersTurningOn() {
        LocationPromptActivity a = open(LocationPromptActivity.class, new Intent()
                .putExtra("isfromlocation", "isfromlocation").putExtra("isfromlocationoFF", "isfromlocationoFF"));
        // The button is read straight from the activity's field.
        assertEquals(ctx.getString(R.string.turn_on_loc), a.actionButton.getText().toString());
        a.actionButton.performClick();
        // The prompt stays for the answer to the permission request.
        assertFalse(a.isFinishing());
    }

    @Test
    public void pushMapperHandsUrlToSplash() {
        // Built directly, as the mapper hands off to another screen instead of staying open.
        MapperActivity a = Robolectric.buildActivity(MapperActivity.class, new Intent(ctx, MapperActivity.class)
                .putExtra("click_type", "url").putExtra("click_value", "http://127.0.0.1/")).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The click value must reach the splash screen as passed.
        assertEquals("http://127.0.0.1/", next.getStringExtra("click_value"));
    }

    @Test
    public void receivedFilesShowByDay() throws Exception {
        new Phone();
        File a = file("Documents/a.pdf");
        file("Documents/b.pdf");
        // The expected day header is built from a.pdf's last-modified time, in the pattern the
        // screen uses.
        String day = new java.text.SimpleDateFormat("EEEE  MMM dd, yyyy").format(new java.util.Date(a.lastModified()));
        // Media type 5 with the Documents folder and a count of 2 describes the two PDFs written
        // above.
        ReceivedFilesActivityNew screen = open(ReceivedFilesActivityNew.class, new Intent().putExtra("mediaType", 5)
                .putExtra("mediaDirectory", "Documents").putExtra("fileType", "Documents").putExtra("fileCount", 2));
        // Waiting for b.pdf lets the list load before all four texts are checked.
        List<String> texts = shown(screen, "b.pdf");
        assertTrue(texts.toString(), texts.containsAll(List.of("Documents (2)", day + "  (2)", "a.pdf", "b.pdf")));
    }

    @Test
    public void searchShowsFilesByName() throws Exception {
        new Phone();
        // A fresh provider database: the two PDFs below reach the search only as MediaStore rows.
        HostData.providers();
        HostData.file("Documents", "report.pdf", 100, "application/pdf");
        HostData.file("Documents", "holiday.pdf", 100, "application/pdf");
        SearchActivityNew screen = open(SearchActivityNew.class, new Intent().putExtra(SearchManager.QUERY, "report"));
        List<String> texts = shown(screen, "report.pdf");
        // Only report.pdf may match, under a "Documents  (1)" header with two spaces; holiday.pdf
        // must not be listed.
        assertTrue(texts.toString(), texts.contains("Documents  (1)") && !texts.contains("holiday.pdf"));
    }

    @Test
    public void searchAsksForAllFilesAccessAndSearchesOnceGiven() throws Exception {
        new Phone();
        HostData.providers();
        HostData.file("Documents", "report.pdf", 100, "application/pdf");
        AppOpsManager appOps = ctx.getSystemService(AppOpsManager.class);
        // MODE_IGNORED denies all-files access, so the screen has to ask for it.
        appOps.setMode("android:manage_external_storage", Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_IGNORED);
        SearchActivityNew screen = open(SearchActivityNew.class, new Intent().putExtra(SearchManager.QUERY, "report"));
        // The request must be started for a result and open the settings page for all-files
        // access.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());
        // Granting the access and then delivering RESULT_OK stands for the user coming back from
        // settings; the search must then run.
        appOps.setMode("android:manage_external_storage", Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        assertTrue(shown(screen, "report.pdf").contains("report.pdf"));
    }

    @Test
    public void detailsShowFileInfo() throws IOException {
        File f = file("Videos/d.mp4");
        MediaData data = new MediaData();
        // Media type 2 and the file's path, placed in DataShare for the details screen to read.
        data.setMediaType(2);
        data.setMediaPath(f.getPath());
        DataShare.getInstance(ctx).setMediaData(data);
        DetailsActivity screen = open(DetailsActivity.class, new Intent().putExtra("isTextAttached", true));
        assertEquals("d.mp4", ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        // The details text must include the full path.
        assertTrue(((TextView) screen.findViewById(R.id.txt_details)).getText().toString().contains(f.getPath()));
    }

    @Test
    public void videosTabListsVideos() throws Exception {
        HostData.providers();
        HostData.file("Movies", "clip.mp4", 100, "video/mp4");
        // A bare AppCompatActivity hosts the fragment, and commitNow attaches it at once, so
        // shown() can start polling straight away.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideosFragment()).commitNow();
        List<String> texts = shown(host, "clip.mp4");
        // One video in the provider gives the count "Videos : 1".
        assertTrue(texts.toString(), texts.contains("Videos : 1"));
    }

    @Test
    public void aVideoFolderOpenedLeavesTheAllVideosList() throws Exception {
        HostData.providers();
        HostData.file("Movies", "clip.mp4", 100, "video/mp4");
        HostData.file("DCIM/Camera", "film.mp4", 100, "video/mp4");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        VideosFragment videos = new VideosFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        // Waits until both folders' videos are listed.
        shown(host, "Videos : 2");
        videos.onBucketClick("Movies");
        // Opening the Movies folder must show only its one video.
        assertTrue(shown(host, "Videos : 1").contains("Videos : 1"));
        // The fragment's own list must still hold both videos after the folder view narrows what
        // is shown.
        assertEquals(2, videos.getList().size());
    }

    @Test
    public void receiveProgressListsFiles() throws Exception {
        FileData data = new FileData();
        data.setFileName("clip.mp4");
        data.setMediaType(2);
        data.setFileSize(2048);
        data.setTotalFileSize(2048);
        ArrayList<FileData> list = new ArrayList<>();
        list.add(data);
        // The received file's data is placed in DataShare before the fragment starts.
        DataShare.getInstance(ctx).setFileDataList(list);
        ReceiverShareActivity host = Robolectric.buildActivity(ReceiverShareActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReceiverShareFragment()).commitNow();
        List<String> texts = shown(host, "clip.mp4");
        // 2048 bytes of total size with none received yet must show as "2.00 KB" total and "0 KB /
        // 2.00 KB" progress.
        assertTrue(texts.toString(), texts.contains("2.00 KB\nTotal") && texts.contains("0 KB / 2.00 KB"));
    }
}
