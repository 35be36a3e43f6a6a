package engine.app.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;

import engine.app.listener.AppFullAdsCloseListner;
import engine.app.listener.OnBannerAdsIdLoaded;
import engine.app.listener.OnCacheFullAdLoaded;
import engine.app.listener.OnRewardedEarnedItem;

/**
 * Stand-in for the ads engine's AHandler: no ads are shown. Banner and native calls give back an
 * empty container, which takes no room (as an ad slot without an ad), full-ad calls do nothing,
 * and every listener the callers wait on is called at once with its "no ad" result, so the
 * screens move on as they would after a failed or closed ad. The about and remove-ads pages are
 * plain dialogs; nothing can be bought (Slave.hasPurchased stays false).
 */
public class AHandler {

    private static final AHandler INSTANCE = new AHandler();

    public static AHandler getInstance() {
        return INSTANCE;
    }

    public View getBannerHeader(Activity activity, String page) {
        return new FrameLayout(activity);
    }

    public View getBannerRectangle(Activity activity, String page) {
        return new FrameLayout(activity);
    }

    /** The footer banner also reports its (failed) load to the listener. */
    public View getBannerFooter(Activity activity, String page, OnBannerAdsIdLoaded listener) {
        if (listener != null) listener.onBannerFailToLoad();
        return new FrameLayout(activity);
    }

    public View getNativeLarge(Activity activity, String page) {
        return new FrameLayout(activity);
    }

    public View getNativeMedium(Activity activity, String page) {
        return new FrameLayout(activity);
    }

    public void showFullAds(Activity activity, boolean isForce) {
    }

    /** No launch ad: the close callback runs at once. */
    public void handle_launch_For_FullAds(Activity activity, String type, AppFullAdsCloseListner listener) {
        if (listener != null) listener.onFullAdClosed();
    }

    /** No ad is cached: the splash is told at once that caching failed. */
    public void v2CallOnSplash(Activity activity, OnCacheFullAdLoaded listener) {
        if (listener != null) listener.onCacheFullAdFailed();
    }

    public void v2CallonAppLaunch(Activity activity, String page) {
    }

    public void v2CallOnBGLaunch(Activity activity) {
    }

    /** No exit prompt: the activity is finished. */
    public void v2ManageAppExit(Activity activity, View adsContainer) {
        activity.finish();
    }

    /** There is no billing page to open. */
    public boolean isBillingPage(Context context) {
        return false;
    }

    /** There is no billing page: the intent names no activity. */
    public Intent getShowRemoveAdsPrompt(Context context, String isFromLaunch, String fromPage) {
        return new Intent();
    }

    /** No purchase can be made here: a plain dialog says so. */
    public void showRemoveAdsPrompt(Context context, String fromPage) {
        new AlertDialog.Builder(context)
                .setTitle("Remove ads")
                .setMessage("No purchase can be made here: the app stays on its free version.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The about page: a plain dialog with the app's name and version. */
    public void showAboutUs(Activity activity) {
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new AlertDialog.Builder(activity)
                .setTitle("About")
                .setMessage(activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + "\nVersion " + version)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** No rewarded ad can load: the listener is told it failed. */
    public void showRewardedVideoOrFullAds(Activity activity, String page, boolean isForce, OnRewardedEarnedItem listener) {
        if (listener != null) listener.onRewardedFailed("no ads");
    }

    /** No rewarded ad is ever cached, so the loaded callback never runs. */
    public void cacheNavigationRewardedAds(Activity activity, Runnable onLoaded) {
    }
}
