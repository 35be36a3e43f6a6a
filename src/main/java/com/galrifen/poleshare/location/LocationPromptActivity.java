/*
 * Shows a location prompt whose content depends on string extras on the starting intent. It then
 * either sends the user to the system location settings or asks for fine location permission.
 * onCreate binds the views, reads the extras and attaches an action-button listener only for the
 * "on" or "off" variant. onRequestPermissionsResult closes the prompt once every requested
 * permission is granted, or shows a dialog offering to ask again. The cancel text closes the
 * prompt in every variant.
 */
package com.galrifen.poleshare.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrifen.poleshare.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

public class LocationPromptActivity extends Activity   {
    public TextView shareCancelView;
    public Button actionButton;
    public ImageView imageView;
    public TextView headerView;
    public TextView messageView;
    /**
     * Raw extra values; each variant is chosen only when its extra equals its own key name,
     * compared ignoring case.
     */
    public String fromLocationOn;
    public String fromLocationOff;
    public String fromLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_prompt);
        shareCancelView = (TextView) findViewById(R.id.share_cancel);
        actionButton = (Button) findViewById(R.id.send_link_btn);
        messageView = (TextView) findViewById(R.id.prompt_massage);
        headerView = (TextView) findViewById(R.id.prompt_header);

        imageView = (ImageView) findViewById(R.id.prompt_image);
        Intent intent = getIntent();
        intent.getStringExtra("isfromsharelink");
         // Matching ignores case, so "ISFROMLOCATION" also selects the location layout; an absent
         // extra is null and selects nothing.
         fromLocation = intent.getStringExtra("isfromlocation");
         fromLocationOn = intent.getStringExtra("isfromlocationOn");
         fromLocationOff = intent.getStringExtra("isfromlocationoFF");

        // Without the "isfromlocation" marker none of the branches run, so the action button keeps
        // its layout text and gets no click listener; only the cancel link works.
        if (fromLocation != null && !fromLocation.equalsIgnoreCase("") && fromLocation.equalsIgnoreCase("isfromlocation")) {
            imageView.setBackground(getResources().getDrawable(R.drawable.loaction_prompt));

            // The "on" variant is checked first, so if both the on and off extras are present the
            // settings-screen path wins.
            if (fromLocationOn != null && !fromLocationOn.equalsIgnoreCase("") && fromLocationOn.equalsIgnoreCase("isfromlocationOn")) {
                headerView.setText(getResources().getString(R.string.warning_permission));
                messageView.setText(getResources().getString(R.string.location_off_warning));
                actionButton.setText(getResources().getString(R.string.turn_off_loc));
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the system location settings screen and closes the prompt at once,
                        // without waiting for the user to change anything.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        finish();
                    }
                });
            } else if (fromLocationOff != null && !fromLocationOff.equalsIgnoreCase("") && fromLocationOff.equalsIgnoreCase("isfromlocationoFF")) {
                headerView.setText(getResources().getString(R.string.location_header));
                messageView.setText(getResources().getString(R.string.location_msg));
                actionButton.setText(getResources().getString(R.string.turn_on_loc));
                actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Request code 101 must match the case in onRequestPermissionsResult; the
                        // prompt stays open here and is closed from that callback.
                        ActivityCompat.requestPermissions(LocationPromptActivity.this,
                                new String[]{
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                }, 101);
                        // RESULT_OK is set with the original intent as the request is started. The
                        // grant outcome is not part of this result; the prompt closes once the
                        // permission is granted (onRequestPermissionsResult).
                        Intent intent = getIntent();
                        setResult(RESULT_OK, intent);
                    }
                });
            }
        }

        // Works in every variant, including when no action listener was attached.
        shareCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean processPermissionResults = true;
        switch (requestCode) {
            case 101:
                // An empty result array, which happens when the request is interrupted, skips all
                // handling, so the prompt simply stays open.
                if (grantResults.length > 0) {
                    // Loops over permissions but reads grantResults at the same index, relying on
                    // the platform returning both arrays with equal length; a single denial is
                    // enough to stop.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            processPermissionResults = false;
                            break;
                        }
                    }
                    if (processPermissionResults) {
                        finish();
                    } else {
                        AlertDialog.Builder
                                alertDialog =
                                new AlertDialog.Builder(LocationPromptActivity.this);

                        // Setting Dialog Message
                        alertDialog.setMessage(
                                "Application requires FINE Location permission to work properly");

                        // Setting Positive Button
                        alertDialog.setPositiveButton(getResources().getString(R.string.enable),
                                (dialog, which) -> {
                                    // Re-requests with the same code 101, so the answer comes back
                                    // into this method and the dialog can repeat until the
                                    // permission is granted or the dialog is dismissed.
                                    ActivityCompat.requestPermissions(LocationPromptActivity.this,
                                            new String[]{
                                                    Manifest.permission.ACCESS_FINE_LOCATION
                                            }, 101);
                                });

                        // Setting Negative Button
                        alertDialog.setNegativeButton(getResources().getString(R.string.not_now),
                                (dialog, which) -> dialog.cancel());

                        // Choosing "not now" only closes the dialog; the prompt stays open and its
                        // button can still ask again.
                        alertDialog.create().show();
                    }
                }
                break;
        }
    }
}
