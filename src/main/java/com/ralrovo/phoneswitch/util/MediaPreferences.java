/*
 * Wraps the app's default SharedPreferences with typed getters and setters for media usage sizes,
 * onboarding and tutorial flags, a pending-import flag and other UI state. The constructor makes
 * one Editor, and every setter shares it and calls commit, so the value is written synchronously
 * before the method returns. When a key has never been written, the getters fall back to "0" for
 * sizes and false for flags.
 */
package com.ralrovo.phoneswitch.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MediaPreferences {
    private static final String PREF = "prefs_localized";
    /**
     * These are the stored key strings; changing one leaves values already saved under the old
     * string unreachable.
     */
    private static final String KEY_SELECTED = "key_selected";
    private static final String KEY_SELECTED_NOTIFICATION = "key_selected_notification";
    private static final String STATUS_KEY = "status_key";
    private static final String STATUS_KEY1 = "status_key1";
    private static final String TIME_KEY = "time_key";
    private static final String SELECTED_POSITION = "_selected_pos";
    private static final String SELECTED_POSITION_OWN = "_selected_pos_own";
    private static final String STATUS_CURRENT_SIZE = "_selected_pos";
    private static final String STATUS_PRIVIOUS_SIZE = "_selected_pos";
    private static final String SINGLE_TUTORIAL = "single_tutorial";
    private static final String setting_image = "enable_image";
    private static final String media_images_used_size = "media_images_used_size";
    private static final String media_videos_used_size = "media_videos_used_size";

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * Reads from PreferenceManager's default preferences for context. The single editor obtained
     * here is reused by every setter.
     */
    public MediaPreferences(Context context) {
        this.setPreferences(PreferenceManager.getDefaultSharedPreferences(context));
        this.editor = this.getPreferences().edit();
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        return preferences;
    }

    private void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The size is stored as a String, and "0" is returned if it was never set.
     */
    public String getMediaImagesUsedSize() {
        return getPreferences().getString(media_images_used_size, "0");
    }

    public void setMediaImagesUsedSize(String size) {
        editor.putString(media_images_used_size, size);
        // commit writes to disk on the calling thread, and its boolean result is not checked here.
        editor.commit();
    }

    public String getMediaVideosUsedSize() {
        return getPreferences().getString(media_videos_used_size, "0");
    }

    public void setMediaVideosUsedSize(String size) {
        editor.putString(media_videos_used_size, size);
        editor.commit();
    }

    /**
     * The key is the literal "FaqQuaryButtonClick", so the getter and setter must keep exactly the
     * same spelling.
     */
    public boolean isFaqQuaryButtonClick() {
        return getPreferences().getBoolean("FaqQuaryButtonClick", false);
    }

    public void setFaqQuaryButtonClick(boolean selected) {
        editor.putBoolean("FaqQuaryButtonClick", selected);
        editor.commit();
    }

    /**
     * Reads the preferences field directly, which is the same object getPreferences() returns.
     */
    public boolean isOverlayPermission() {
        return preferences.getBoolean("OverlayPermission", false);
    }

    public void setOverlayPermission(boolean selected) {
        editor.putBoolean("OverlayPermission", selected);
        editor.commit();
    }
    /**
     * Stays false until setImportPending(true) has been committed.
     */
    public boolean isImportPending() {
        return preferences.getBoolean("import_pending", false);
    }
    public void setImportPending(boolean selected) {
        editor.putBoolean("import_pending", selected);
        editor.commit();
    }

    /**
     * The send and receive onboarding flags use separate keys, send_onboarding and
     * receive_onboarding.
     */
    public void setSendOnBoardingPermission(boolean selected) {
        editor.putBoolean("send_onboarding", selected);
        editor.commit();
    }
    public void setReceiveOnBoardingPermission(boolean selected) {
        editor.putBoolean("receive_onboarding", selected);
        editor.commit();
    }
    public boolean isSendOnboardingPermission() {
        return preferences.getBoolean("send_onboarding", false);
    }
    public boolean isReceiveOnboardingPermission() {
        return preferences.getBoolean("receive_onboarding", false);
    }
    /**
     * Stays false until setSingleTutorial(true) has been committed.
     */
    public boolean isSingleTutorial() {
        return preferences.getBoolean(SINGLE_TUTORIAL, false);
    }

    public void setSingleTutorial(boolean selected) {
        editor.putBoolean(SINGLE_TUTORIAL, selected);
        editor.commit();
    }
}
