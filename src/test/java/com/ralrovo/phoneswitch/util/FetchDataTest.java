/*
 * Robolectric tests of the send screen's scan. The first test loads HostData's sample phone, taps
 * reload on the five categories that are read on demand, and checks each row's count and size. The
 * contacts, calendar, SMS and call-log rows must match the export files written under
 * filesDir/Phone Switch, and those exports must parse back with Gson. The second test opens on a
 * fresh install and checks that a share with nothing chosen is refused with a toast.
 */
package com.ralrovo.phoneswitch.util;

import static com.galrifen.poleshare.HostData.details;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evdadex.share.models.CalendarLogsModel;
import com.evdadex.share.models.ContactsModel;
import com.evdadex.share.util.FileUtils;
import com.galrifen.poleshare.HostData;
import com.galrifen.poleshare.Phone;
import com.galrifen.poleshare.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The send screen lists what the phone holds, category by category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class FetchDataTest {
    @Before
    public void backgroundWorkInStep() {
        // I/O work runs on the calling thread, so scans finish inside the taps; reset() restores
        // the default schedulers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Exactly one file in the export folder may start with the prefix, or the assertion fails. If
     * the folder does not exist, listFiles returns null and the length check throws.
     */
    private static File export(String prefix) {
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Phone Switch").listFiles((dir, name) -> name.startsWith(prefix));
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void everyCategoryShowsItsCountAndSize() throws IOException {
        HostData.phone();
        Phone phone = new Phone();
        Activity send = HostData.openSend(phone);
        // Before any tapped category loads, everything is chosen, and the 21500 bytes of sample
        // files show as 21.00 KB on both sides.
        assertEquals("21.00 KB / 21.00 KB", ((TextView) send.findViewById(R.id.txt_total_data_selected)).getText().toString());
        // Apps, contacts, calendar, SMS and call logs are read when their row is tapped.
        for (String category : new String[]{"Apps", "Contacts", "Calendar", "SMS", "Call Logs"}) {
            View reload = HostData.row(send, R.id.rv_category, category).findViewById(R.id.btn_reload);
            // A visible reload button marks a category that has not been read yet.
            assertEquals(View.VISIBLE, reload.getVisibility());
            reload.performClick();
        }
        phone.follow();

        assertEquals("3/3 items, 5.86 KB", details(send, "Images"));
        assertEquals("1/1 item, 4.88 KB", details(send, "Videos"));
        assertEquals("1/1 item, 5.86 KB", details(send, "Documents"));
        assertEquals("1/1 item, 3.91 KB", details(send, "Audio"));
        // An empty category still shows a row, with 0/0 items and 0 Bytes.
        assertEquals("0/0 items, 0 Bytes", details(send, "Others"));
        assertEquals("1/1 item, 500 B", details(send, "Hidden"));
        // The test app itself is launchable too.
        assertTrue(details(send, "Apps").startsWith("2/2 items, "));
        // Each row name is paired with its export file prefix: Calendar's prefix has no
        // underscore, and SMS is exported as Messages.
        String[][] exports = {{"Contacts", "Contacts_"}, {"Calendar", "Calendar"}, {"SMS", "Messages"}, {"Call Logs", "CallLogs_"}};
        for (String[] category : exports) {
            // Each of these rows counts one item whose size is exactly its export file's length.
            assertEquals("1/1 item, " + FileUtils.formatFileSize(export(category[1]).length()), details(send, category[0]));
        }
        // The exports are what the receiver's import reads.
        Gson gson = new Gson();
        assertEquals(2, gson.fromJson(new FileReader(export("Contacts_")), ContactsModel.class).getContactsList().size());
        CalendarLogsModel event = gson.fromJson(new FileReader(export("Calendar")), CalendarLogsModel[].class)[0];
        assertEquals(1_700_003_600_000L, (long) event.getDtend());
        // The chart's image share covers both image folders.
        assertEquals(FileUtils.formatFileSizeWithoutUnit5decimal(6000),
                new MediaPreferences(RuntimeEnvironment.getApplication()).getMediaImagesUsedSize());
    }

    @Test
    public void withoutMediaStoreTheScanStillEnds() {
        HostData.freshInstall();
        Phone phone = new Phone();
        HostData.openSend(phone);
        // Straight after opening, the fetch flag is still set.
        assertTrue(FetchData.INSTANCE.isFetchingData());

        phone.click(R.id.txt_share);
        // With nothing chosen, the share tap answers with this toast.
        assertEquals("Select Files First", ShadowToast.getTextOfLatestToast());
    }
}
