/*
 * Fills the shared transfer state in the DataShare instance and the DataHelper sharing status,
 * opens SendActivity on that state, and reads each file row's status text. One test reports two
 * finished files back to back before the main looper runs and expects exactly those rows to read
 * "Received". The other sets status 1, taps the only file and expects its row to still read
 * "Send". The h4000dp qualifier gives a screen tall enough that every row is laid out, so
 * getChildAt can reach each one by position. Both tests tear the screen down in finally, because
 * the shared state outlives it.
 */
package com.ralrovo.phoneswitch.singlesharing.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.share.Helper.DataShare;
import com.evdadex.share.models.FileData;
import com.galrifen.poleshare.R;
import com.ralrovo.phoneswitch.ui.activities.send.SendActivity;
import com.ralrovo.phoneswitch.util.DataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The receiving screen's file rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class SingleSharingFragmentTest {

    @Test
    public void filesThatArriveBetweenTwoScreenUpdatesAllReadAsReceived() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<FileData> files = new ArrayList<>();
        // Each file has 1000 bytes and the same total of 3000, the size of the whole three-file
        // transfer.
        for (String name : new String[]{"a.jpg", "b.jpg", "c.mp4"}) {
            FileData file = new FileData();
            file.setFileName(name);
            file.setFilePath("/storage/emulated/0/DCIM/" + name);
            file.setCategoryData("Images");
            file.setFileSize(1000);
            file.setTotalFileSize(3000);
            files.add(file);
        }
        // Sharing type and status are set before the activity is built, because the screen reads
        // them while it is set up.
        DataShare.getInstance(context).setSharingType(false);
        DataShare.getInstance(context).setFileDataList(files);
        // A new empty transfer map means no entry left in the shared instance by earlier code
        // reaches these rows.
        DataShare.getInstance(context).setTransferDataMap(new java.util.HashMap<>());
        DataHelper.INSTANCE.getSharingStatus().setValue(2);
        ActivityController<SendActivity> screen = Robolectric.buildActivity(SendActivity.class).setup();
        Activity receiving = screen.get();
        try {
            // The first two files arrive whole before the screen's next turn.
            for (int position = 0; position < 2; position++) {
                Bundle arrived = new Bundle();
                arrived.putInt("POSITION", position);
                DataShare.getInstance(context).onFileReceiverTransferComplete(arrived, context, "Android", "Pixel", false);
            }
            // Idling runs every task pending on the main looper, including the screen updates
            // posted by the two completions.
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView rows = receiving.findViewById(R.id.rv_single_file);
            for (int position = 0; position < 3; position++) {
                TextView status = rows.getChildAt(position).findViewById(R.id.txt_sharing_status);
                // Positions 0 and 1 were completed and expect "Received". Position 2 was never
                // reported and keeps "Receive".
                assertEquals(position < 2 ? "Received" : "Receive", status.getText().toString());
            }
        } finally {
            // The screen goes, and its observers of the shared transfer state with it, also when
            // the rows are wrong.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aTapOnAFileStillBeingSentLeavesItUnsent() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<FileData> files = new ArrayList<>();
        FileData file = new FileData();
        file.setFileName("a.jpg");
        file.setFilePath("/storage/emulated/0/DCIM/a.jpg");
        file.setCategoryData("Images");
        file.setFileSize(1000);
        file.setTotalFileSize(1000);
        files.add(file);
        DataShare.getInstance(context).setSharingType(false);
        DataShare.getInstance(context).setFileDataList(files);
        DataShare.getInstance(context).setTransferDataMap(new java.util.HashMap<>());
        // Status 1 with no completion reported leaves the one file in the state the test name
        // calls still being sent.
        DataHelper.INSTANCE.getSharingStatus().setValue(1);
        ActivityController<SendActivity> screen = Robolectric.buildActivity(SendActivity.class).setup();
        try {
            // Idling first lets the list lay out its row, so getChildAt(0) finds a view to tap.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView rows = screen.get().findViewById(R.id.rv_single_file);
            // The tap goes to the row's card. The row is then read again after idling, so any
            // update the click posted has already run.
            rows.getChildAt(0).findViewById(R.id.card_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            TextView status = rows.getChildAt(0).findViewById(R.id.txt_sharing_status);
            assertEquals("Send", status.getText().toString());
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
