/*
 * Records a received transfer with ReceivedTransfer.save, opens ReceivedFilesActivity on its
 * history key as if coming from history, and imports categories into Robolectric's content
 * providers, then reads provider columns back. Before each test the providers are prepared and
 * write permissions granted. The screen counts as ready once the received list shows only
 * "Images", while the four export categories sit in the import list, rv_category_import. An import
 * button reads "Import" before the tap and "View" once the import is done, and the tests wait for
 * that change. The SMS test also drives the role request and the hand-back to settings, and the
 * Audio test follows a song from a category down to its file. The static helpers work on any such
 * screen.
 */
package com.ralrovo.phoneswitch.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.Settings;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.poleshare.HostData;
import com.galrifen.poleshare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTelephony;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A received transfer's contacts, calendar, messages and call log are imported into their providers. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedFilesImportTest {
    /**
     * The same application starts the screens, receives the granted permissions and provides the
     * content resolver for queries.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity screen;
    private com.galrifen.poleshare.Phone phone;

    @Before
    public void openReceivedFiles() throws Exception {
        phone = new com.galrifen.poleshare.Phone();
        com.galrifen.poleshare.HostData.providers();
        // Contacts, calendar and call-log write permissions are granted up front. SMS is not among
        // them, because its import goes through the default-SMS role.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.WRITE_CALL_LOG);
        // Four export categories and one media category; only the exports can be imported.
        String key = ReceivedTransfer.save(app, "Contacts", "Calendar", "SMS", "Call Logs", "Images");
        screen = phone.start(new Intent(app, ReceivedFilesActivity.class).putExtra("key", key).putExtra("fromTransferHistory", true));
        // The received list holding exactly ["Images"] shows that the screen has loaded the
        // transfer and split its categories between the two lists.
        waitFor(() -> names(screen, R.id.rv_category_received).equals(List.of("Images")));
    }

    @Test
    public void contactsImport() {
        clickImport(screen, "Contacts");
        waitFor(() -> buttonOf(screen, "Contacts").getText().toString().equals("View"));
        // The Data table keeps one row per kind of detail, so a column query also returns values
        // from rows of other kinds; containsAll ignores those.
        assertTrue(column(ContactsContract.Data.CONTENT_URI, StructuredName.GIVEN_NAME).containsAll(List.of("Ann", "Bob")));
        assertTrue(column(ContactsContract.Data.CONTENT_URI, Phone.NUMBER).containsAll(List.of("5550101", "5550102")));
    }

    @Test
    public void calendarImportInsertsTheEventWithItsEnd() {
        clickImport(screen, "Calendar");
        waitFor(() -> buttonOf(screen, "Calendar").getText().toString().equals("View"));
        assertEquals(List.of("Dentist"), column(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.TITLE));
        // The end time 1700003600000 is the start 1700000000000 plus 3,600,000 ms, the one hour
        // stored in the export.
        assertEquals(List.of("1700003600000"), column(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.DTEND));
        // The receiving phone's own calendar, not the sender's calendar 1.
        assertEquals(List.of("3"), column(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.CALENDAR_ID));
    }

    @Test
    public void aSongFromTheSendersMemoryCardOpensFromWhereItWasReceived() throws Exception {
        // A second transfer holding only Audio, whose sender folder is on the memory card
        // (/storage/sdcard1/Music/), opened on its own screen.
        String key = ReceivedTransfer.save(app, "Audio");
        Activity received = phone.start(new Intent(app, ReceivedFilesActivity.class).putExtra("key", key).putExtra("fromTransferHistory", true));
        waitFor(() -> names(received, R.id.rv_category_received).equals(List.of("Audio")));
        ((RecyclerView) received.findViewById(R.id.rv_category_received)).getChildAt(0).findViewById(R.id.btn_import).performClick();
        // After each tap, phone.follow() gives the screen that is read next, here the folder list,
        // then the file list, then the player.
        Activity files = phone.follow();
        HostData.row(files, R.id.rv_folder, "Music").findViewById(R.id.card_view).performClick();
        phone.follow();
        HostData.row(files, R.id.rv_file, "song.mp3").findViewById(R.id.card_view).performClick();
        // The expected FilePath is the receiver's copy under "Phone Switch/Music", not the sdcard1
        // path stored in the category map.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Phone Switch/Music/song.mp3").getPath(),
                phone.follow().getIntent().getStringExtra("FilePath"));
    }

    @Test
    public void smsImportTakesTheSmsRoleAndHandsItBack() {
        // Another package is the default SMS app at first, so the import must ask for the role,
        // and a confirmation dialog is expected.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        clickImport(screen, "SMS");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button leads to a role request started for a result. The test captures that
        // request and answers it itself.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());

        // The user accepts: the app holds the role and the import runs.
        shadowOf(screen.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_SMS);
        // The held role and the default SMS package are both set before the OK result arrives, as
        // on a phone after the user accepts.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor(() -> buttonOf(screen, "SMS").getText().toString().equals("View"));
        // Both inbox bodies are expected, in the order they were exported.
        assertEquals(List.of("Hi", "See you"), column(Telephony.Sms.Inbox.CONTENT_URI, Telephony.Sms.BODY));
        // Then the user is asked to give the role back, with no result that would import again.
        ShadowActivity.IntentForResult handBack = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS, handBack.intent.getAction());
        // -1 is the request code Robolectric records for a plain startActivity.
        assertEquals(-1, handBack.requestCode);
    }

    @Test
    public void callLogImport() {
        clickImport(screen, "Call Logs");
        waitFor(() -> buttonOf(screen, "Call Logs").getText().toString().equals("View"));
        assertEquals(List.of("5550101"), column(CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER));
        // The export's "OUTGOING" must be stored as CallLog.Calls.OUTGOING_TYPE. It is compared as
        // text because column reads every value with getString.
        assertEquals(List.of(String.valueOf(CallLog.Calls.OUTGOING_TYPE)), column(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE));
    }

    /**
     * Reads one column from every row at uri, as strings, in the order the provider returns them.
     * It returns an empty list when there are no rows.
     */
    private List<String> column(Uri uri, String column) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    /** The category names of one of the screen's two lists. */
    public static List<String> names(Activity screen, int listId) {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(listId);
        if (list.isShown()) {
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_category)).getText().toString());
            }
        }
        return names;
    }

    /**
     * Returns the import button of the row whose category text matches exactly. fail throws, so
     * the null return is never reached.
     */
    public static TextView buttonOf(Activity screen, String category) {
        RecyclerView list = screen.findViewById(R.id.rv_category_import);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_category)).getText().toString().equals(category)) {
                return row.findViewById(R.id.btn_import);
            }
        }
        fail("no row " + category);
        return null;
    }

    /**
     * Requiring "Import" before the tap makes a row that is already imported, or missing, fail
     * here. The idle then runs what the click posted.
     */
    public static void clickImport(Activity screen, String category) {
        TextView button = buttonOf(screen, category);
        assertEquals("Import", button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the import's background work run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Runs up to 100 rounds of 50 ms of looper time plus 50 ms of real sleep, about 5 seconds
        // in all. Looper time fires delayed posts, and the sleep lets background threads run.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle after the loop delivers work posted after the last check, before the final
        // assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(condition.getAsBoolean());
    }
}
