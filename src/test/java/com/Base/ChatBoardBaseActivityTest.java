/*
 * Drives the chat board end to end under Robolectric against a local feedback server started for
 * each test. Setup starts the server and points APIClient at it through a system property. The
 * test opens the board from MainActivity, steps through its panels with waitFor, and checks both
 * the refused empty submit and the single JSON request the server records. Teardown clears the
 * property before stopping the server.
 */
package com.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.chatboardlib.R;
import com.galrifen.poleshare.Phone;
import com.google.gson.JsonObject;
import com.network.APIClient;
import com.ralrovo.phoneswitch.singlesharing.ui.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import feedbackserver.FeedbackServer;

/** A feedback written on the chat board reaches the feedback server; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChatBoardBaseActivityTest {
    private FeedbackServer server;

    @Before
    public void startServer() throws Exception {
        server = FeedbackServer.start(0);
        // The URL is read back from the running server, so it matches whatever port the server
        // got.
        System.setProperty(APIClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(APIClient.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Runs the main looper (the type-writer texts take a while) until the condition holds. */
    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // At most 200 rounds: each sleeps 20 ms of real time and moves the main looper 500 ms
        // ahead, so up to 100 s of looper time pass before giving up.
        for (int i = 0; i < 200 && !condition.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Checked once more, so a condition that never held fails the test instead of returning
        // quietly.
        assertTrue(condition.get());
    }

    @Test
    public void issueReachesTheServerAndAnEmptyMessageIsRefused() throws Exception {
        Phone phone = new Phone();
        Activity main = phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(com.galrifen.poleshare.R.id.floatChatBoard).performClick();
        // The board is a dialog, so it is taken as the most recent dialog rather than found among
        // the activity's views.
        Dialog board = ShadowDialog.getLatestDialog();
        board.findViewById(R.id.txtQuerySuggesstion).performClick();
        // Each click reveals the next panel only after its animated text, hence a wait between
        // steps: suggestions, then the issue form, then the email fields.
        waitFor(() -> board.findViewById(R.id.lIssueSugg).getVisibility() == View.VISIBLE);
        board.findViewById(R.id.rlIssue).performClick();
        waitFor(() -> board.findViewById(R.id.llQueryDeatils).getVisibility() == View.VISIBLE);
        board.findViewById(R.id.txtSendind).performClick();
        waitFor(() -> board.findViewById(R.id.lEmailUs).getVisibility() == View.VISIBLE);

        board.findViewById(R.id.txtSubmit).performClick();
        // With both fields empty, the app stops the submit with a toast, and the board stays open
        // for the real entry.
        assertEquals("Please write something", ShadowToast.getTextOfLatestToast());

        ((EditText) board.findViewById(R.id.editAddEmail)).setText("user@example.com");
        ((EditText) board.findViewById(R.id.editAddQueryDetails)).setText("The transfer stops at 50%");
        board.findViewById(R.id.txtSubmit).performClick();
        waitFor(() -> !board.isShowing());
        List<JsonObject> received = server.received();
        // Exactly one request, so the refused empty submit must not have reached the server.
        assertEquals(1, received.size());
        JsonObject feedback = received.get(0);
        assertEquals("user@example.com", feedback.get("emailid").getAsString());
        assertEquals("The transfer stops at 50%", feedback.get("emailbody").getAsString());
        // emailtype follows the panel picked earlier through rlIssue.
        assertEquals("Issue", feedback.get("emailtype").getAsString());
        assertEquals("1", feedback.get("os").getAsString());
        // Only the presence of these fields is checked, not their values.
        assertTrue(feedback.has("app_id") && feedback.has("country") && feedback.has("osversion"));
        // The board has closed, so the latest dialog is now a different one, and it must be
        // showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the "thank you" prompt
    }
}
