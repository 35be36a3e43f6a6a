/*
 * Checks the pause list on the notifications screen against entries written straight into
 * PauseListPreference. Each test first empties the store, because it is process-wide and keeps
 * entries between tests. The tests then add pauses, through Utils or as bare PauseData. pauseList
 * opens NotificationActivity and waits for the list's first row. The resume test follows a row
 * into the platform chooser and reads the intent it starts. The others check how entries are
 * grouped and ordered by transfer date, and that an undated entry doesn't empty the list.
 */
package com.ralrovo.phoneswitch.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdadex.share.activity.SenderDeviceActivity;
import com.evdadex.share.models.PauseData;
import com.evdadex.share.util.PauseListPreference;
import com.evdadex.share.util.Utils;
import com.example.transferdatamodel.models.CategoryData;
import com.galrifen.poleshare.Phone;
import com.galrifen.poleshare.R;
import com.ralrovo.phoneswitch.ui.activities.NotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** A paused send is listed and Resume starts the transfer screen again with its key; its chooser shares the link. */
@RunWith(RobolectricTestRunner.class)
public class PauseListFragmentTest {

    /**
     * Checks first, then sleeps 20 ms and idles; after at most 200 rounds, about four seconds, the
     * final assert fails if the condition still doesn't hold.
     */
    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.get());
    }

    @Before
    public void emptyPauseList() {
        // The store is process-wide and outlives one test's application.
        PauseListPreference.INSTANCE.init(RuntimeEnvironment.getApplication());
        // The keys are copied first, so the loop walks a fixed list while entries are removed.
        for (String key : new ArrayList<>(PauseListPreference.INSTANCE.getAllPauseList().keySet())) {
            PauseListPreference.INSTANCE.removeTransferPauseList(key);
        }
    }

    /**
     * Opens the notifications screen and waits until its pause list has at least one row laid out.
     */
    private static RecyclerView pauseList(Phone phone) throws InterruptedException {
        Activity screen = phone.start(new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class));
        RecyclerView list = screen.findViewById(R.id.rv_pause);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void resumeStartsThePausedSendAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Phone phone = new Phone();
        // Writes one paused Android send to the device "Galaxy" into the pause store.
        Utils.saveTransferPauseHistory(context, true, "Android", new CategoryData(), null, null,
                1024, 4096, new HashMap<>(), new ArrayList<>(), "Galaxy");
        // NEW_ENTRY is skipped, so the key found is the saved pause's own.
        String key = PauseListPreference.INSTANCE.getAllPauseList().keySet().stream()
                .filter(k -> !k.equals("NEW_ENTRY")).findFirst().get();

        RecyclerView list = pauseList(phone);
        // The row names the target device as saved.
        assertTrue(Phone.texts(phone.top()).contains("Sending to Galaxy"));
        list.getChildAt(0).findViewById(R.id.card_view_resume).performClick();
        Dialog platforms = ShadowDialog.getLatestDialog();
        // The chooser's one share control shares the app's link.
        platforms.findViewById(R.id.cancel_link_btn).performClick();
        // The share control starts an ACTION_CHOOSER intent, and the dialog's Android button is
        // still used after it.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(phone.top()).getNextStartedActivity().getAction());
        platforms.findViewById(R.id.btn_android).performClick();

        Intent resume = shadowOf(phone.top()).getNextStartedActivity();
        assertEquals(SenderDeviceActivity.class.getName(), resume.getComponent().getClassName());
        // The resume start carries isResume and the same key that the pause was saved under.
        assertTrue(resume.getBooleanExtra("isResume", false));
        assertEquals(key, resume.getStringExtra("key"));
    }

    @Test
    public void pausesAreGroupedOncePerDateNewestFirst() throws Exception {
        Phone phone = new Phone();
        // The first 19 characters are the date and time as dd-MM-yyyy HH:mm:ss; the third key adds
        // " b", so it is a separate entry.
        String[] keys = {"31-01-2025 10:00:00", "01-02-2025 09:00:00", "01-02-2025 09:00:00 b"};
        for (String key : keys) {
            PauseData pause = new PauseData();
            pause.setKey(key);
            // Cutting to 19 characters gives the third entry the same transfer date as the second.
            pause.setTransferDate(key.substring(0, 19));
            PauseListPreference.INSTANCE.setTransferPauseList(key, pause);
        }

        RecyclerView list = pauseList(phone);
        // Once every entry is read, two dates, the newer
        // one first with both of its pauses.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0
                && ((RecyclerView) list.getChildAt(0).findViewById(R.id.rv_history_item)).getAdapter().getItemCount() == 2);
        // 01-02-2025 09:00:00 is shown as 01 Feb 2025 09:00:00.
        assertEquals("01 Feb 2025 09:00:00", ((TextView) list.getChildAt(0).findViewById(R.id.txt_date)).getText().toString());
    }

    @Test
    public void afternoonAndNoonPausesShowTheirOwnHour() throws Exception {
        Phone phone = new Phone();
        // Keys are written with the 0-23 hour; the newest (13:00) is listed first.
        String[] keys = {"01-02-2025 12:30:00", "01-02-2025 13:00:00"};
        for (String key : keys) {
            PauseData pause = new PauseData();
            pause.setKey(key);
            // Here the whole key is the transfer date, so the two entries fall in two groups.
            pause.setTransferDate(key);
            PauseListPreference.INSTANCE.setTransferPauseList(key, pause);
        }

        RecyclerView list = pauseList(phone);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // 13:00 keeps its hour of 13 and is listed first.
        assertEquals("01 Feb 2025 13:00:00", ((TextView) list.getChildAt(0).findViewById(R.id.txt_date)).getText().toString());
        // The older pause follows, with its minutes kept.
        assertEquals("01 Feb 2025 12:30:00", ((TextView) list.getChildAt(1).findViewById(R.id.txt_date)).getText().toString());
    }

    @Test
    public void anEntryWithoutDateDoesNotHideTheOthers() throws Exception {
        Phone phone = new Phone();
        PauseData dated = new PauseData();
        dated.setKey("31-01-2025 10:00:00");
        dated.setTransferDate("31-01-2025 10:00:00");
        PauseListPreference.INSTANCE.setTransferPauseList(dated.getKey(), dated);
        PauseData undated = new PauseData();
        undated.setKey("undated");
        // The undated entry has no transfer date set.
        PauseListPreference.INSTANCE.setTransferPauseList(undated.getKey(), undated);

        RecyclerView list = pauseList(phone);
        // Only the dated entry makes a row; the undated one is left out without emptying the list.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
        // The not-found text stays hidden because one entry remains.
        assertFalse(list.getRootView().findViewById(R.id.txt_not_found).isShown());
    }
}
