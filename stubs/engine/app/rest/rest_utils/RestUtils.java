/*
 * Reads the default locale, package version, launch counter, Build fields and display size, and
 * returns each as a string.
 */
package engine.app.rest.rest_utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

import engine.app.server.v2.DataHubConstant;

/** Stand-in for the ads engine's RestUtils: device facts for the feedback request. */
public class RestUtils {

    public static String getCountryCode(Context context) {
        return Locale.getDefault().getCountry();
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppLaunchCount() {
        return String.valueOf(DataHubConstant.APP_LAUNCH_COUNT);
    }

    public static String getOSVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getScreenDimens(Context context) {
        if (context == null) return "";
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getDeviceVersion(Context context) {
        return Build.MODEL;
    }
}
