package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import engine.app.server.v2.Slave;

/**
 * Stand-in for the ads engine's PromptHander: the rating prompt is a plain dialog whose "Rate now"
 * opens the app's store page (Slave.SHARE_URL).
 */
public class PromptHander {

    public void rateUsDialog(boolean isFromMenu, Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Rate us")
                .setMessage("Enjoying the app? Please rate it on the store.")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Slave.SHARE_URL)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
