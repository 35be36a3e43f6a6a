/*
 * Shows a prompt after files are sent or received, with the layout and message chosen by the
 * FROM_WHERE extra and the count taken from the file_size extra. The sender and receiver modes
 * show a single OK button, while the send-page mode shows the later/leave layout with a plain
 * count. Every button closes the prompt. Leave also sends a local broadcast asking listeners to
 * continue the send process.
 */
package com.evdadex.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdadex.R;

/**
 * For showing the send / receive success prompt.
 */

public class ReceiveSharePrompt extends BaseActivity {
    public static final String FROM_WHERE = "from_where";
    public static final String FROM_SENDER = "from_sender";
    public static final String FROM_SEND_PAGE = "from_sender_page";
    public static final String FROM_RECEIVER = "from_receiver";
    private RelativeLayout btnOkay;
    private LinearLayout sendPageLayout;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_receive_share);


        TextView textView = findViewById(R.id.textView);
        btnOkay = findViewById(R.id.btnOkay);
        sendPageLayout = findViewById(R.id.ll);


        // Defaults to 0 when the extra is missing, and is used both to pick the plural form and as
        // the number shown.
        int fileSize = getIntent().getIntExtra("file_size",0);
        String fromWhere = getIntent().getStringExtra(FROM_WHERE);
        // A value that matches none of the cases leaves the views with their layout visibility and
        // the text unchanged.
        switch (fromWhere){
            case FROM_SENDER:
                btnOkay.setVisibility(View.VISIBLE);
                sendPageLayout.setVisibility(View.GONE);
                // The quantity picks the plural form and is also passed as the format argument.
                // For example, 1 selects the singular message.
                textView.setText(getResources().getQuantityString(R.plurals.send_success_message,fileSize, fileSize));
                break;
            case FROM_RECEIVER:
                btnOkay.setVisibility(View.VISIBLE);
                sendPageLayout.setVisibility(View.GONE);
                textView.setText(getResources().getQuantityString(R.plurals.receive_success_message,fileSize, fileSize));
                break;
            case FROM_SEND_PAGE:
                btnOkay.setVisibility(View.GONE);
                sendPageLayout.setVisibility(View.VISIBLE);
                textView.setText(fileSize + " Share ");
                break;
        }

        RelativeLayout later = findViewById(R.id.later);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RelativeLayout leave = findViewById(R.id.leave);
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The activity is already finishing, but the broadcast is still sent, using this
                // activity as the context.
                listenerEvent(ReceiveSharePrompt.this, true);
            }
        });

        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void listenerEvent(Context context, boolean callSendFileProcess) {
        // Receivers must register for this exact action string and read the boolean extra
        // callSendFileProcess.
        Intent intent = new Intent("custom-event-name");
        intent.putExtra("callSendFileProcess", callSendFileProcess);

        System.out.println("Check share prompt " + "ReceiveSharePrompt.listenerEvent" + callSendFileProcess);

        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
