/*
 * Saves one sent and one received transfer with Utils.saveTransferHistory, opens
 * TransferHistoryActivity, and checks the day heading, the total, both rows' info panels and the
 * jump to ReceivedFilesActivity. categories builds the one-category map each save needs. waitFor
 * polls because the history and the received files only appear after later main-looper turns.
 * Phone.follow is called after taps that start or change a screen, before its texts are read.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evdadex.share.util.Utils;
import com.example.transferdatamodel.models.CategoryData;
import com.example.transferdatamodel.models.FileData;
import com.example.transferdatamodel.models.FoldersData;
import com.galrifen.poleshare.Phone;
import com.galrifen.poleshare.R;
import com.ralrovo.phoneswitch.ui.activities.ReceivedFilesActivity;
import com.ralrovo.phoneswitch.ui.activities.TransferHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

/** After one sent and one received transfer, history lists both under today and opens the received files. */
@RunWith(RobolectricTestRunner.class)
public class TransferHistoryFragmentTest {

    /**
     * Builds a map with one category holding one folder holding one file at path. The name is both
     * the map key and the folder name. The size text uses integer division by 1024, so 2048 gives
     * "2 KB", 4096 gives "4 KB" and anything under 1024 gives "0 KB".
     */
    static HashMap<String, CategoryData> categories(String name, String path, long size, boolean toImport) {
        FileData file = new FileData();
        file.setFilePath(path);
        file.setFileName(new File(path).getName());
        FoldersData folder = new FoldersData();
        folder.setFolderName(name);
        folder.setFileDataList(new ArrayList<>(Collections.singletonList(file)));
        CategoryData category = new CategoryData(name, new ArrayList<>(Collections.singletonList(folder)), toImport, false);
        category.setTotalItems(1);
        category.setTotalSize(size);
        category.setTotalSizeTxt(size / 1024 + " KB");
        HashMap<String, CategoryData> map = new HashMap<>();
        map.put(name, category);
        return map;
    }

    /**
     * Tries up to 200 times, sleeping 20 ms of real time and then idling the main looper, about 4
     * seconds in all. The sleep gives background threads time to work, and the idle delivers what
     * they posted. If the condition never holds, the final assert fails.
     */
    static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.get());
    }

    @Test
    public void listsBothTransfersUnderTheirDayAndOpensTheReceivedFiles() throws Exception {
        Phone phone = new Phone();
        Context context = RuntimeEnvironment.getApplication();
        // The true/false argument decides direction: the later checks expect this entry to read
        // "Sent to Pixel" and the next one to read "Received from Galaxy".
        Utils.saveTransferHistory(context, true, "Pixel", null, 2048,
                Collections.singletonList("/sdcard/DCIM/a.jpg"), categories("Images", "/sdcard/DCIM/a.jpg", 2048, false), 1);
        // Waiting over a second gives the second save its own key, so it is added next to the
        // first entry.
        Thread.sleep(1100); // history keys are to the second
        Utils.saveTransferHistory(context, false, "Galaxy", null, 4096,
                Collections.singletonList("/sdcard/Phone Switch/Contacts_1.txt"), categories("Contacts", "/sdcard/Phone Switch/Contacts_1.txt", 4096, true), 1);

        Activity history = phone.start(new Intent(context, TransferHistoryActivity.class));
        ViewGroup list = history.findViewById(R.id.rv_sharing_history);
        // A single child means both entries were grouped under one day, and the date and total
        // checks below read that group.
        waitFor(() -> list.getChildCount() == 1);
        phone.follow();
        List<String> texts = Phone.texts(history);
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        assertTrue(texts.toString(), texts.contains(today));
        // Passing texts.toString() as the message prints everything on the screen when an assert
        // fails.
        assertTrue(texts.toString(), texts.contains("Total: 2 Transfers"));
        ViewGroup rows = list.getChildAt(0).findViewById(R.id.rv_transfer_history);
        assertEquals(2, rows.getChildCount());
        View received = rows.getChildAt(0); // newest first
        View sent = rows.getChildAt(1);
        // Both info buttons are tapped before the texts are read, so the direction lines and
        // category names of both rows must be shown at the same time.
        received.findViewById(R.id.iv_info).performClick();
        sent.findViewById(R.id.iv_info).performClick();
        phone.follow();
        texts = Phone.texts(history);
        assertTrue(texts.toString(), texts.contains("Received from Galaxy"));
        assertTrue(texts.toString(), texts.contains("Sent to Pixel"));
        assertTrue(texts.toString(), texts.contains("Contacts"));
        assertTrue(texts.toString(), texts.contains("Images"));

        // View files on the received row leads to ReceivedFilesActivity. Its list fills later, so
        // the test waits for the Contacts category to appear.
        received.findViewById(R.id.btn_view_files).performClick();
        Activity files = phone.follow();
        assertEquals(ReceivedFilesActivity.class, files.getClass());
        waitFor(() -> Phone.texts(files).contains("Contacts"));
    }
}
