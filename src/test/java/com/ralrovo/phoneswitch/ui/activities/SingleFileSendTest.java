/*
 * Drives the send screen (TransferHistoryActivity in its send mode) and its folder "view all"
 * screen the way a user would, then checks what reaches the sender through DataShare. The files
 * are the eight of known sizes written in setUp. Each test starts from emptied FetchData and
 * SingleFileDataHelper singletons. The helpers read views straight from the pager's pages and
 * lists. waitUntil idles the main looper between checks, because the tab lists and the selection
 * totals are not ready when a click returns. The bar text, the tab contents and the sorted sent
 * paths are compared as exact strings, so their formats are part of what is tested.
 */
package com.ralrovo.phoneswitch.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.activity.SenderDeviceActivity;
import com.evdadex.share.models.FileData;
import com.galrifen.poleshare.HostData;
import com.galrifen.poleshare.Phone;
import com.galrifen.poleshare.R;
import com.google.android.material.tabs.TabLayout;
import com.ralrovo.phoneswitch.singlesharing.ui.adapter.MainPagerAdapter;
import com.ralrovo.phoneswitch.util.FetchData;
import com.ralrovo.phoneswitch.util.SingleFileDataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Sending single files as a new user would: the send screen's tabs and selection bar, "view all" of
 * a folder, and files shared into the program from other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleFileSendTest {
    /**
     * Starts and follows the program's screens; each test gets a new one from setUp.
     */
    private Phone phone;
    /**
     * Kept so the share tests can hand the camera image in as EXTRA_STREAM.
     */
    private Uri cameraImage;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        // Storage, location and settings permissions are granted before any screen opens, so every
        // screen here finds them already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_SETTINGS);
        // The program's state is as the dashboard leaves it when it closes (MainActivity.onDestroy).
        FetchData.INSTANCE.clearAll();
        // Both singletons keep fetched media and choices between tests; clearing them keeps one
        // test's selection out of the next.
        SingleFileDataHelper.INSTANCE.clearAll();
        HostData.providers();
        // Eight files with sizes rising by 1000 bytes, from 1000 to 8000, so every total in the
        // selection bar can be traced back to the files chosen. They fall into two image folders
        // (Camera with one file, Screenshots with two), one video folder, two songs and two
        // reports.
        cameraImage = HostData.file("DCIM/Camera", "IMG_1.jpg", 1000, "image/jpeg");
        HostData.file("Pictures/Screenshots", "SHOT_1.png", 2000, "image/png");
        HostData.file("Pictures/Screenshots", "SHOT_2.png", 3000, "image/png");
        HostData.file("Movies", "CLIP_1.mp4", 4000, "video/mp4");
        HostData.file("Music", "SONG_1.mp3", 5000, "audio/mpeg");
        HostData.file("Music", "SONG_2.mp3", 6000, "audio/mpeg");
        HostData.file("Documents", "REPORT_1.pdf", 7000, "application/pdf");
        HostData.file("Documents", "REPORT_2.pdf", 8000, "application/pdf");
    }

    /**
     * Returns only once the images tab lists its two folders and the documents tab its two
     * reports. Tests read rows by adapter position, so they must not run before the lists fill.
     */
    private Activity openSendScreen() {
        // The DASHBOARD_FILE_TYPE extra opens the history screen in its send mode, the one with
        // the four file tabs.
        Activity a = phone.start(new Intent(RuntimeEnvironment.getApplication(), TransferHistoryActivity.class)
                .putExtra("DASHBOARD_FILE_TYPE", "DASHBOARD_SEND_FILES_TYPE"));
        // The four tabs fill once the media fetch has run.
        waitUntil(() -> list(a, 0).getAdapter().getItemCount() == 2 && list(a, 3).getAdapter().getItemCount() == 2);
        return a;
    }

    @Test
    public void tabsListTheFilesAndTheChoiceGoesToTheSender() {
        Activity a = openSendScreen();
        // Nothing is chosen yet, so the bar shows its zero form, with "Bytes" as the unit rather
        // than "B".
        assertEquals("0  Items |  0 Bytes", bar(a));
        // With nothing chosen the bar, and the Send button in it, is hidden; Send still only tells to choose.
        assertEquals(View.GONE, a.findViewById(R.id.rl_selected_size).getVisibility());
        a.findViewById(R.id.btn_send_files).performClick();
        assertEquals("Select Files First", ShadowToast.getTextOfLatestToast());

        List<List<String>> tabs = new ArrayList<>();
        // Each tab is selected in turn so its page is laid out; texts only reads child views that
        // already exist.
        for (int tab = 0; tab < 4; tab++) {
            ((TabLayout) a.findViewById(R.id.dash_tab_layout)).getTabAt(tab).select();
            phone.follow();
            tabs.add(texts(list(a, tab), R.id.txt_header, R.id.txt_category_title));
        }
        // The images and videos tabs list folders by header, while the audio and documents tabs
        // list single files by name.
        assertEquals(Arrays.asList(Arrays.asList("Camera", "Screenshots"), Arrays.asList("Movies"),
                Arrays.asList("SONG_1.mp3", "SONG_2.mp3"), Arrays.asList("REPORT_1.pdf", "REPORT_2.pdf")), tabs);

        // The Camera folder, one screenshot (chosen in the folder's "view all"), a song and a report.
        row(a, 0, 0).findViewById(R.id.cb_header).performClick();
        // Ticking the Camera header chooses its one file, IMG_1.jpg of 1000 bytes; below 1 KB the
        // bar shows plain bytes.
        waitUntil(() -> bar(a).equals("1  Items |  1000 B"));
        // The Screenshots row's image area opens that folder's view-all screen.
        row(a, 0, 1).findViewById(R.id.rl_image).performClick();
        Activity viewAll = phone.follow();
        // The row at position 1 in view all is the one chosen; the sent list below shows it is
        // SHOT_2.png.
        waitUntil(() -> ((RecyclerView) viewAll.findViewById(R.id.rv_images)).getAdapter().getItemCount() == 2);
        ((RecyclerView) viewAll.findViewById(R.id.rv_images)).findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.click_image).performClick();
        viewAll.findViewById(R.id.img_back).performClick();
        // Back leads to the same send screen instance, so its selection state is the one checked
        // next.
        assertEquals(a, phone.follow());
        // 1000 + 3000 = 4000 bytes, and 4000 / 1024 = 3.906, shown as 3.91 KB.
        waitUntil(() -> bar(a).equals("2  Items |  3.91 KB"));
        row(a, 2, 0).findViewById(R.id.cb_selection).performClick();
        // SONG_1.mp3 adds 5000 bytes: 9000 / 1024 = 8.789, so 8.79 KB.
        waitUntil(() -> bar(a).equals("3  Items |  8.79 KB"));
        row(a, 3, 1).findViewById(R.id.cb_selection).performClick();
        // REPORT_2.pdf adds 8000 bytes: 17000 / 1024 = 16.602, so 16.60 KB, with the trailing zero
        // kept.
        waitUntil(() -> bar(a).equals("4  Items |  16.60 KB"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_selected_size).getVisibility());

        a.findViewById(R.id.btn_send_files).performClick();
        // Send with a choice opens the platform chooser; the wait lasts until its Android button
        // exists.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_android) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_android).performClick();
        // The sender is started through the main looper, so the looper is idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SenderDeviceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // sent() sorts the paths, so the order is by path, not by when each file was chosen.
        assertEquals(Arrays.asList("DCIM/Camera/IMG_1.jpg", "Documents/REPORT_2.pdf", "Music/SONG_1.mp3",
                "Pictures/Screenshots/SHOT_2.png"), sent());
        // The Images entry counts two items, the camera image and the screenshot, even though one
        // was ticked by folder and one in view all.
        assertEquals(2, DataShare.getInstance(a).getMutableTransferMap().getValue().get("Images").getSelectedItems());
    }

    @Test
    public void cancellingTheChoiceUnticksTheFolderOnTheImagesTab() {
        Activity a = openSendScreen();
        // The one choice made in this test; the wait on the bar makes sure it was counted before
        // Cancel is pressed.
        row(a, 0, 0).findViewById(R.id.cb_header).performClick();
        waitUntil(() -> bar(a).equals("1  Items |  1000 B"));
        a.findViewById(R.id.iv_cancel_selection).performClick();
        // Every page hears the cancel, not only the last one shown (the audio page).
        waitUntil(() -> !((android.widget.CheckBox) row(a, 0, 0).findViewById(R.id.cb_header)).isChecked());
    }

    @Test
    public void theImagesAndVideosPagesCountTheirChoice() {
        Activity a = openSendScreen();
        row(a, 0, 0).findViewById(R.id.cb_header).performClick();
        // The images and videos pages each have their own counter text, read through counter().
        waitUntil(() -> counter(a, 0).equals("1 selected"));
        ((TabLayout) a.findViewById(R.id.dash_tab_layout)).getTabAt(1).select();
        phone.follow();
        // Movies is the only folder on the videos tab, so it sits at position 0.
        row(a, 1, 0).findViewById(R.id.cb_header).performClick();
        waitUntil(() -> counter(a, 1).equals("1 selected"));
    }

    @Test
    public void filesSharedFromAnotherAppAreTakenIntoTheSendList() {
        // An ACTION_SEND of one image brings up the platform chooser with no tab touched.
        Activity a = phone.start(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .setClass(RuntimeEnvironment.getApplication(), TransferHistoryActivity.class)
                .putExtra(Intent.EXTRA_STREAM, cameraImage));
        choosePlatformAndroid(a);
        assertEquals(Arrays.asList("DCIM/Camera/IMG_1.jpg"), sent());
        // The file's recorded size, 1000 bytes, comes through with it.
        assertEquals(1000, DataShare.getInstance(a).getFileDataList().get(0).getTotalFileSize());

        File root = Environment.getExternalStorageDirectory();
        // Plain file URIs built from the shared storage root.
        ArrayList<Uri> two = new ArrayList<>(Arrays.asList(Uri.fromFile(new File(root, "Music/SONG_2.mp3")),
                Uri.fromFile(new File(root, "Documents/REPORT_1.pdf"))));
        // After this second share only its two files are in the sender's list; the image from the
        // first share is not kept.
        a = phone.start(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .setClass(RuntimeEnvironment.getApplication(), TransferHistoryActivity.class)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, two));
        choosePlatformAndroid(a);
        assertEquals(Arrays.asList("Documents/REPORT_1.pdf", "Music/SONG_2.mp3"), sent());
    }

    @Test
    public void aClosedShareScreenStartsNothingWhenALaterTransferBegins() {
        // Built with a controller rather than through Phone, so the test can drive the screen
        // through pause, stop and destroy itself.
        ActivityController<TransferHistoryActivity> screen = Robolectric.buildActivity(TransferHistoryActivity.class,
                new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .setClass(RuntimeEnvironment.getApplication(), TransferHistoryActivity.class)
                        .putExtra(Intent.EXTRA_STREAM, cameraImage)).setup();
        Activity a = screen.get();
        choosePlatformAndroid(a);
        a.finish();
        // finish() and then the lifecycle down to destroy, the order in which a screen closes.
        screen.pause().stop().destroy();
        // Drains the intents already started, so the null check below sees only what the broadcast
        // caused.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // What the screen started before it went is not asked about.
        }

        // The broadcast of a transfer starting. The destroyed screen must start nothing in answer
        // to it, as the assert below requires.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("Sharing-initialized").putExtra("SharingType", "Send"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void turnedSendScreenAndViewAllShowTheirPageOnce() {
        ActivityController<TransferHistoryActivity> send = Robolectric.buildActivity(TransferHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferHistoryActivity.class)
                        .putExtra("DASHBOARD_FILE_TYPE", "DASHBOARD_SEND_FILES_TYPE")).setup();
        // recreate() runs the destroy and create path of a configuration change; the container
        // must then hold one page, not one page from each creation.
        send.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) send.get().findViewById(R.id.container_history)).getChildCount());

        File screenshots = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        // The view-all screen takes the folder path, folder name and category name as extras; here
        // they name the Screenshots folder of Images.
        ActivityController<ViewAllMediaActivity> viewAll = Robolectric.buildActivity(ViewAllMediaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewAllMediaActivity.class)
                        .putExtra("folderPath", screenshots.getPath()).putExtra("folderName", "Screenshots")
                        .putExtra("categoryName", "Images")).setup();
        viewAll.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The same one-child check, for the view-all screen's container.
        assertEquals(1, ((ViewGroup) viewAll.get().findViewById(R.id.container)).getChildCount());
    }

    /**
     * Shared by the share tests: it waits for the chooser, checks only one is showing, picks
     * Android and checks the sender was started.
     */
    private static void choosePlatformAndroid(Activity a) {
        // getShownDialogs also keeps dialogs that have closed, so both the wait and the count
        // check isShowing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_android) != null);
        // One phone chooser, not a second one under it.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.btn_android) != null).count());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_android).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SenderDeviceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The files handed to the sender, relative to the shared storage, in name order. */
    private static List<String> sent() {
        // The trailing slash is part of the prefix, so results read like "Music/SONG_1.mp3".
        String root = Environment.getExternalStorageDirectory().getPath() + "/";
        List<String> paths = new ArrayList<>();
        for (FileData f : DataShare.getInstance(RuntimeEnvironment.getApplication()).getFileDataList()) {
            paths.add(f.getFilePath().replace(root, ""));
        }
        // Sorting makes the result independent of the order in which files were added to
        // DataShare.
        Collections.sort(paths);
        return paths;
    }

    /**
     * The selection bar's text, in the form "N  Items |  size", with two spaces after the count
     * and after the bar.
     */
    private static String bar(Activity a) {
        return ((TextView) a.findViewById(R.id.txt_selected_data)).getText().toString();
    }

    /** The list on the tab at a position of the send screen. */
    private static RecyclerView list(Activity a, int tab) {
        View page = ((MainPagerAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter()).getItem(tab).getView();
        // The images and videos pages share one list id, so tabs 0 and 1 both look up rv_images;
        // tab must be 0 to 3.
        int[] ids = {R.id.rv_images, R.id.rv_images, R.id.rv_audio, R.id.rv_doc};
        return page.findViewById(ids[tab]);
    }

    /** The count of chosen files on the tab at a position. */
    private static String counter(Activity a, int tab) {
        View page = ((MainPagerAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter()).getItem(tab).getView();
        return ((TextView) page.findViewById(R.id.txt_selected_item)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that isn't laid out, so callers wait
     * for the list to fill, or select the tab first.
     */
    private static View row(Activity a, int tab, int position) {
        return list(a, tab).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks the laid-out children and, for each, appends the text of every given id that the row
     * has, in id order; a row without an id adds nothing for it.
     */
    private static List<String> texts(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : ids) {
                View v = list.getChildAt(i).findViewById(id);
                if (v != null) {
                    texts.add(((TextView) v).getText().toString());
                }
            }
        }
        return texts;
    }

    /** Lets the main looper and the program's background threads run until the condition holds. */
    private static void waitUntil(BooleanSupplier condition) {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds in
        // all; the condition is checked right after each idle.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The sleep gives other threads time to post their results to the main looper
                // before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached only when all 500 rounds pass without the condition holding.
        fail("condition not met");
    }
}
