/*
 * Robolectric tests of the send screen's selection. Each test opens the send screen on HostData's
 * sample phone with RxJava I/O work run in place. It then taps rows, checkboxes and select-all
 * controls through the shared phone and send fields. Results are read from the chosen/total label,
 * the per-category detail texts, DataShare's transfer map and DataHelper's Contacts size.
 */
package com.ralrovo.phoneswitch.util;

import static com.galrifen.poleshare.HostData.details;
import static com.galrifen.poleshare.HostData.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.util.FileUtils;
import com.galrifen.poleshare.HostData;
import com.galrifen.poleshare.Phone;
import com.galrifen.poleshare.R;
import com.ralrovo.phoneswitch.ui.activities.preview.ImagePreview;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Choosing categories, folders and files updates the selection and its totals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class DataHelperTest {
    private Phone phone;
    private Activity send;

    @Before
    public void openSendScreen() throws IOException {
        // The trampoline runs each I/O task on the calling thread, so lists are loaded before the
        // next line asserts on them. reset() undoes this after each test.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        HostData.phone();
        phone = new Phone();
        send = HostData.openSend(phone);
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * The label reads chosen / total; callers split on " / " and keep index 0 for the chosen size.
     */
    private String selected() {
        return ((TextView) send.findViewById(R.id.txt_total_data_selected)).getText().toString();
    }

    /**
     * Taps the named row in the topmost activity's list, then follows whatever that tap opened.
     * back() undoes one such step, so the tests pair each open with a back.
     */
    private void open(int listId, String title) {
        row(phone.top(), listId, title).findViewById(R.id.card_view).performClick();
        phone.follow();
    }

    private void back() {
        send.onBackPressed();
        phone.follow();
    }

    @Test
    public void choosingAFolderTwoFilesAndTheContactsShowsTheirTotals() {
        row(send, R.id.rv_category, "Contacts").findViewById(R.id.btn_reload).performClick();
        phone.follow();
        phone.click(R.id.tv_cat_select_all);
        // Everything starts chosen (FetchDataTest reads 21.00 KB / 21.00 KB right after opening),
        // so this first tap clears it all.
        assertEquals("0 Bytes", selected().split(" / ")[0]);
        row(send, R.id.rv_category, "Contacts").findViewById(R.id.cb_selection).performClick();
        // Read from DataHelper because the Contacts size is that of the export written on reload.
        long contacts = DataHelper.INSTANCE.getSendDataList().get("Contacts").getTotalSize();
        phone.follow();
        assertEquals(FileUtils.formatFileSize(contacts), selected().split(" / ")[0]);
        // Select all counts every category once, then nothing is chosen again but the contacts.
        phone.click(R.id.tv_cat_select_all);
        String[] sizes = selected().split(" / ");
        assertEquals(sizes[1], sizes[0]);
        phone.click(R.id.tv_cat_select_all);
        // After everything is cleared again, only Contacts is chosen again and carried into the
        // folder steps.
        row(send, R.id.rv_category, "Contacts").findViewById(R.id.cb_selection).performClick();

        open(R.id.rv_category, "Images");
        row(send, R.id.rv_folder, "Camera").findViewById(R.id.cb_selection).performClick();
        open(R.id.rv_folder, "Screenshots");
        phone.click(R.id.tv_select_all);
        back();
        back();
        open(R.id.rv_category, "Documents");
        open(R.id.rv_folder, "Documents");
        row(send, R.id.rv_file, "d.pdf").findViewById(R.id.cb_selection).performClick();
        back();
        back();

        // The sum is the two image folders (3000 bytes each, together the 5.86 KB in the Images
        // row), d.pdf (6000 bytes) and the contacts. Videos is never touched, so its row shows
        // 0/1.
        assertEquals(FileUtils.formatFileSize(3000 + 3000 + 6000 + contacts), selected().split(" / ")[0]);
        assertEquals("3/3 items, 5.86 KB", details(send, "Images"));
        assertEquals("1/1 item, 5.86 KB", details(send, "Documents"));
        assertEquals("0/1 item, 4.88 KB", details(send, "Videos"));
        assertEquals("1/1 item, " + FileUtils.formatFileSize(contacts), details(send, "Contacts"));
    }

    @Test
    public void theSentListCountsEachCategorysChosenFiles() {
        phone.click(R.id.txt_share);
        // Nothing is unchosen in this test, so the share carries all 3 images.
        assertEquals(3, DataShare.getInstance(send).getMutableTransferMap().getValue().get("Images").getSelectedItems());
    }

    @Test
    public void aFileOpenedAndDeletedInItsPreviewLeavesTheTotals() {
        open(R.id.rv_category, "Images");
        open(R.id.rv_folder, "Camera");
        RecyclerView files = send.findViewById(R.id.rv_file);
        files.getChildAt(files.getChildCount() - 1).findViewById(R.id.click_preview).performClick();
        Activity preview = phone.follow();
        assertEquals(ImagePreview.class, preview.getClass());
        // The size is taken from the previewed file before it is deleted, for the expected total
        // below.
        long size = new File(preview.getIntent().getStringExtra("path")).length();

        shadowOf(preview).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.follow();
        back();
        back();

        assertEquals("2/2 items", details(send, "Images").split(", ")[0]);
        // 21500 bytes is everything chosen at the start (21.00 KB in FetchDataTest). The deleted
        // file's size comes off it, and Images drops to 2/2.
        assertEquals(FileUtils.formatFileSize(21500 - size), selected().split(" / ")[0]);
    }
}
