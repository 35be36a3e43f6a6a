/*
 * Drives one received transfer from pending import to imported under Robolectric. A transfer
 * holding Calendar and Images is saved, the notification screen opens in pending-import mode and
 * leads on to ReceivedFilesActivity, where Calendar is imported. The test then finishes that
 * screen and checks that the same pending activity shows its empty message. Last, it reopens the
 * saved intent with the pending flag off and looks for Calendar among the received categories.
 * Each check polls the UI through waitFor rather than asserting at once.
 */
package com.ralrovo.phoneswitch.ui.fragments;

import static com.ralrovo.phoneswitch.ui.activities.ReceivedFilesImportTest.buttonOf;
import static com.ralrovo.phoneswitch.ui.activities.ReceivedFilesImportTest.clickImport;
import static com.ralrovo.phoneswitch.ui.activities.ReceivedFilesImportTest.names;
import static com.ralrovo.phoneswitch.ui.activities.ReceivedFilesImportTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrifen.poleshare.HostData;
import com.galrifen.poleshare.Phone;
import com.galrifen.poleshare.R;
import com.ralrovo.phoneswitch.ui.activities.NotificationActivity;
import com.ralrovo.phoneswitch.ui.activities.ReceivedFilesActivity;
import com.ralrovo.phoneswitch.ui.activities.ReceivedTransfer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A received calendar waits under pending imports until it is imported from there. */
@RunWith(RobolectricTestRunner.class)
public class PendingReceivedFragmentTest {
    @Test
    public void importedTransferLeavesPendingImports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Phone phone = new Phone();
        HostData.providers();
        // Granted before any screen opens, since importing Calendar writes to the device calendar.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        ReceivedTransfer.save(app, "Calendar", "Images");

        Activity pending = phone.start(new Intent(app, NotificationActivity.class).putExtra("from_pending_import", true));
        // The page counts as loaded once the text Pixel 7 shows on it.
        waitFor(() -> Phone.texts(pending).contains("Pixel 7"));
        pending.findViewById(R.id.iv_next).performClick();
        Activity received = phone.follow();
        assertEquals(ReceivedFilesActivity.class, received.getClass());
        // Kept so the same received screen can be reopened later with only the pending flag
        // changed.
        Intent next = received.getIntent();

        waitFor(() -> names(received, R.id.rv_category_import).equals(List.of("Calendar")));
        // Before the import, Calendar is only pending and nothing counts as received yet.
        assertEquals(List.of(), names(received, R.id.rv_category_received));
        clickImport(received, "Calendar");
        waitFor(() -> buttonOf(received, "Calendar").getText().toString().equals("View"));

        // Back on pending imports, nothing is left.
        received.finish();
        Activity pendingAgain = phone.follow();
        // The same instance comes back, so the empty message checked below has to come from its
        // existing fragment being updated.
        assertEquals(pending, pendingAgain);
        TextView notFound = null;
        for (Fragment page : ((FragmentActivity) pendingAgain).getSupportFragmentManager().getFragments()) {
            if (page instanceof PendingReceivedFragment) {
                notFound = page.requireView().findViewById(R.id.txt_not_found);
            }
        }
        // Copied into a variable that is never reassigned, because a lambda may only capture
        // effectively final locals. If no PendingReceivedFragment was found, it is null and the
        // wait throws.
        TextView pendingNotFound = notFound;
        waitFor(() -> pendingNotFound.isShown() && pendingNotFound.getText().toString().equals("No pending imports found"));

        // Opened again from the history, the calendar counts among the received categories.
        Activity again = phone.start(new Intent(next).putExtra("isFromPendingImport", false));
        // Two rows are expected: the saved Images and the now imported Calendar.
        waitFor(() -> names(again, R.id.rv_category_received).size() == 2);
        assertTrue(names(again, R.id.rv_category_received).contains("Calendar"));
    }
}
