/*
 * Shows a prompt whose share button builds an invitation text, opens the system chooser for an
 * ACTION_SEND intent and then closes the prompt. shareUrl builds the text by appending to the
 * mailBody field.
 */
package com.ralrovo.phoneswitch.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galrifen.poleshare.R;

import engine.app.server.v2.Slave;

public class ShareLinkPromptActivity extends Activity {

    private TextView send_link_btn,share_cancel;
    private String mailBody = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_link_prompt);
        send_link_btn = findViewById(R.id.share_now);
        send_link_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareUrl(ShareLinkPromptActivity.this);
                // finish runs right after the chooser is launched, so the prompt is already gone
                // when the user comes back.
                finish();
            }
        });
    }
    /**
     * The resulting text is the greeting, two newlines, then "Android App Download Link:" followed
     * by Slave.SHARE_URL, then a newline, two spaces, "IOS App Download Link:" and url_ios.
     * Because mailBody is a field that keeps being appended to, a second call on the same instance
     * adds the whole text again after the first copy.
     */
    public void shareUrl(Context context) {
        String url = Slave.SHARE_URL;
        String url_ios = "http://tinyurl.com/5c6ep7k9";

        mailBody = mailBody + "Hi,download Phone Switch app to import data from your old phone at 1 go   ";


        mailBody = mailBody
                + "\n";

        mailBody = mailBody
                + "\n";
        mailBody = mailBody
                + "Android App Download Link:";

        mailBody = mailBody + url;

        mailBody = ""
                + mailBody;

        mailBody = mailBody
                + "\n  IOS App Download Link:";

        mailBody = mailBody + url_ios;

        mailBody = ""
                + mailBody;


        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The body is sent as plain text, so the newline characters are kept in
        // the shared text.
        share.putExtra(Intent.EXTRA_TEXT, mailBody);
        // NEW_TASK lets the chooser start even when context is not an Activity.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(share, "Share using"));
    }
}
