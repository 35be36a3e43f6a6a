/*
 * Shows a confirmation screen for deleting data and reports the answer to the launching activity
 * as an activity result. The caller starts it through start and looks for REQUEST_CODE_DELETE with
 * RESULT_OK in onActivityResult.
 */
package com.evdadex.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evdadex.R;

public class DeletePromptActivity extends BaseActivity {
    public static final int REQUEST_CODE_DELETE = 1018;

    /**
     * Launches for a result, so the activity passed in gets the outcome under REQUEST_CODE_DELETE.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, DeletePromptActivity.class);
        activity.startActivityForResult(starter, REQUEST_CODE_DELETE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_for_data_delete);

        RelativeLayout ads_layout = (RelativeLayout) findViewById(R.id.ads_layout);
        LinearLayout adsNativeFrame = (LinearLayout) findViewById(R.id.adsNativeExit);

        RelativeLayout cancel = (RelativeLayout) findViewById(R.id.cancel);
        RelativeLayout delete = (RelativeLayout) findViewById(R.id.delete);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this path sets RESULT_OK; cancel and back finish without a result, which
                // reaches the caller as RESULT_CANCELED.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });


    }


}
