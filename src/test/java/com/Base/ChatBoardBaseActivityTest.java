package com.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

import java.util.List;

import feedbackserver.FeedbackServer;

/** A feedback written on the chat board reaches the feedback server; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChatBoardBaseActivityTest {
    private FeedbackServer server;

    @Before
    public void startServer() throws Exception {
        server = FeedbackServer.start(0);
        System.setProperty(APIClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty(APIClient.BASE_URL_PROPERTY);
        server.stop();
    }

    private void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        }
    }

    @Test
    public void issueReachesTheServerAndAnEmptyMessageIsRefused() throws Exception {
        Phone phone = new Phone();
        Activity main = phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(com.galrifen.poleshare.R.id.floatChatBoard).performClick();
        idle();
        Dialog board = ShadowDialog.getLatestDialog();
        board.findViewById(R.id.txtQuerySuggesstion).performClick();
        idle();
        board.findViewById(R.id.rlIssue).performClick();
        idle();
        board.findViewById(R.id.txtSendind).performClick();
        idle();

        board.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Please write something", ShadowToast.getTextOfLatestToast());

        ((EditText) board.findViewById(R.id.editAddEmail)).setText("user@example.com");
        ((EditText) board.findViewById(R.id.editAddQueryDetails)).setText("The transfer stops at 50%");
        board.findViewById(R.id.txtSubmit).performClick();
        for (int i = 0; i < 100 && server.received().isEmpty(); i++) {
            idle();
        }
        List<JsonObject> received = server.received();
        assertEquals(1, received.size());
        JsonObject feedback = received.get(0);
        assertEquals("user@example.com", feedback.get("emailid").getAsString());
        assertEquals("The transfer stops at 50%", feedback.get("emailbody").getAsString());
        assertEquals("Issue", feedback.get("emailtype").getAsString());
        assertEquals("1", feedback.get("os").getAsString());
        assertTrue(feedback.has("app_id") && feedback.has("country") && feedback.has("osversion"));
        idle();
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks != board && thanks.isShowing() && !board.isShowing());
    }
}
