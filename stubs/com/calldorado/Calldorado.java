package com.calldorado;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Calldorado SDK entry point: no caller-id service runs. Accepted conditions are
 * kept in SharedPreferences so they last across restarts; the overlay request reports the
 * current overlay permission at once; the settings page is a dialog saying no caller-id service
 * runs; the other calls do nothing.
 */
public class Calldorado {

    public enum Condition {
        EULA,
        PRIVACY_POLICY
    }

    public interface OverlayCallback {
        void onPermissionFeedback(boolean overlayIsGranted);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("calldorado_conditions", Context.MODE_PRIVATE);
    }

    public static void acceptConditions(Context context, Map<Condition, Boolean> conditions) {
        SharedPreferences.Editor editor = preferences(context).edit();
        for (Map.Entry<Condition, Boolean> entry : conditions.entrySet()) {
            editor.putBoolean(entry.getKey().name(), Boolean.TRUE.equals(entry.getValue()));
        }
        editor.apply();
    }

    /** Every condition, true once accepted. */
    public static Map<Condition, Boolean> getAcceptedConditions(Context context) {
        Map<Condition, Boolean> accepted = new HashMap<>();
        for (Condition condition : Condition.values()) {
            accepted.put(condition, preferences(context).getBoolean(condition.name(), false));
        }
        return accepted;
    }

    public static void requestOverlayPermission(Context context, OverlayCallback callback) {
        callback.onPermissionFeedback(Settings.canDrawOverlays(context));
    }

    public static void start(Context context) {
    }

    /** The caller-id settings page: no caller-id service runs here, so it only says so. */
    public static void createSettingsActivity(Context context) {
        if (context instanceof android.app.Activity) {
            new android.app.AlertDialog.Builder(context)
                    .setTitle("Caller ID settings")
                    .setMessage("The caller-id service is not part of this build.")
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    public static void updatePremiumUsers(Context context, boolean isPremium) {
    }
}
