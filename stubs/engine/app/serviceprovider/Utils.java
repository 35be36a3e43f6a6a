package engine.app.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import engine.app.server.v2.Slave;

/**
 * Stand-in for the ads engine's Utils: the helpers its callers use. Feedback opens the e-mail
 * composer and "more apps" the store in the browser, in place of the engine's server-driven pages.
 */
public class Utils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The number in value, or 0 when it is not one. */
    public static int getStringtoInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whole days since the app was installed. */
    public static int getDaysDiff(Context context) {
        try {
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return (int) ((System.currentTimeMillis() - installed) / (24L * 60 * 60 * 1000));
        } catch (Exception e) {
            return 0;
        }
    }

    /** Stores count; -1 adds one to the stored count. */
    public static void setRewardedAdsCount(Context context, int count) {
        SharedPreferences preferences = rewardedPreferences(context);
        int value = count == -1 ? preferences.getInt("rewarded_ads_count", 0) + 1 : count;
        preferences.edit().putInt("rewarded_ads_count", value).apply();
    }

    public static int getRewardedAdsCount(Context context) {
        return rewardedPreferences(context).getInt("rewarded_ads_count", 0);
    }

    private static SharedPreferences rewardedPreferences(Context context) {
        return context.getSharedPreferences("engine_utils", Context.MODE_PRIVATE);
    }

    /** Shows the terms and privacy-policy block when show is true, hides it otherwise. */
    public void showPrivacyPolicy(Activity activity, View layout, boolean show) {
        if (layout != null) layout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Opens the e-mail composer for a feedback mail. */
    public void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Opens the store page of Slave.MORE_APPS_URL. */
    public void moreApps(Context context) {
        openUrlWithDefaultBrowser(context, Slave.MORE_APPS_URL);
    }

    /** Opens a share chooser with Slave.SHARE_TEXT and Slave.SHARE_URL. */
    public void shareUrl(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Slave.SHARE_TEXT + " " + Slave.SHARE_URL);
        context.startActivity(Intent.createChooser(intent, "Share using"));
    }

    public void openUrlWithDefaultBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
