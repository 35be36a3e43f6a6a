/*
 * Acts as an invisible hop for notification clicks. It reads a click type and value from the
 * intent extras and forwards them to the splash screen, opens the dashboard or splash directly, or
 * just closes. Every path finishes this activity, and openSplashWithClick both starts the splash
 * screen with the two extras and finishes.
 */
package com.galrifen.poleshare.mapper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.ralrovo.phoneswitch.ui.activities.dashboard.DashboardActivity;
import com.ralrovo.phoneswitch.ui.activities.splash.SplashActivity;

public class MapperActivity extends Activity {

    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background means the brief pass through this activity shows nothing
        // on screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        intent = getIntent();
        String string = intent.getStringExtra("click_type");
        String string1 = intent.getStringExtra("click_value");
        System.out.println("0643 key value " +string1+" "+  string);
        // If either extra is missing, the activity closes without starting anything.
        if(string!=null&&string1!=null){
        // For "url" the value is passed through unchanged, so a "url" type with a link value
        // reaches the splash screen as the same pair.
        if (string.equalsIgnoreCase("url")) {
            openSplashWithClick(string, string1);
        } else if (string.equalsIgnoreCase("deeplink")) {
            // finish() only marks the activity to close; the switch below still runs and can start
            // the next screen. An unknown value hits the default case, so the activity closes
            // having started nothing.
            finish();
            try {
                switch (string1) {
                    case "RECEIVED":
                        openSplashWithClick(string, "RECEIVED");
                        break;
                    case "SENDFILE":
                        openSplashWithClick(string, "SENDFILE");
                        break;
                    case "MY_LINK":
                        openSplashWithClick(string,"MY_LINK");
                        break;
                    case "RECEIVED_FILE":
                        openSplashWithClick(string, "RECEIVED_FILE");
                        break;
                    case "TRANSFER_HISTORY":
                        openSplashWithClick(string, "TRANSFER_HISTORY");
                        break;
                    case "gcm_shareapp":
                        openSplashWithClick(string, "gcm_shareapp");
                        break;
                    case "gcm_applaunch":
                        // Launches the dashboard directly, carrying no click extras.
                        startActivity(new Intent(this, DashboardActivity.class));
                        break;
                    case "gcm_removeads":
                        openSplashWithClick(string, "gcm_removeads");
                        break;
                    case "gcm_rateapp":
                        openSplashWithClick(string,"gcm_rateapp");
                        break;
                    case "gcm_feedback":
                        openSplashWithClick(string, "gcm_feedback");
                        break;
                    case "gcm_moreapp":
                        openSplashWithClick(string, "gcm_moreapp");
                        break;
                    case "_splash_launch":
                        // Starts the splash screen without click extras, unlike
                        // openSplashWithClick.
                        startActivity(new Intent(this, SplashActivity.class));
                        break;
                    case "gcm_force_appUpdate":
                        openSplashWithClick(string, "gcm_force_appUpdate");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception while starting a screen falls back to a plain splash launch.
                finish();
                startActivity(new Intent(this, SplashActivity.class));
            }

        } else {
            finish();
        }}else{
            finish();
        }
    }

    /**
     * Copies the type and value into extras under the same keys this activity reads, then closes.
     */
    public final void openSplashWithClick(String string, String string1) {
        startActivity(new Intent(this, SplashActivity.class).putExtra("click_type", string).putExtra("click_value", string1));
        finish();
    }
}
