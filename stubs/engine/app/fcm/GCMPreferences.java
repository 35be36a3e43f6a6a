package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ads engine's GCMPreferences: the launch-flow flags and counters its callers
 * read and write, kept in SharedPreferences so they last across restarts.
 */
public class GCMPreferences {

    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences("gcm_preferences", Context.MODE_PRIVATE);
    }

    /** True until the first run is completed. */
    public boolean isFirsttime() {
        return preferences.getBoolean("first_time", true);
    }

    public void setFirstTime(boolean value) {
        preferences.edit().putBoolean("first_time", value).apply();
    }

    public String getFirsttimeString() {
        return preferences.getString("first_time_string", "true");
    }

    public void setFirsttimeString(String value) {
        preferences.edit().putString("first_time_string", value).apply();
    }

    public boolean isSkipPermission() {
        return preferences.getBoolean("skip_permission", false);
    }

    public void setSkipPermission(boolean value) {
        preferences.edit().putBoolean("skip_permission", value).apply();
    }

    public boolean isLanguagePageShown() {
        return preferences.getBoolean("language_page_shown", false);
    }

    public void setLanguagePageShown(boolean value) {
        preferences.edit().putBoolean("language_page_shown", value).apply();
    }

    /** Whether the language page has just been left (the launch flow then skips the tutorial). */
    public boolean isLanguage() {
        return preferences.getBoolean("language_flag", false);
    }

    public void setLanguage(boolean value) {
        preferences.edit().putBoolean("language_flag", value).apply();
    }

    /** Position of the chosen language in the language list. */
    public int getLanguage() {
        return preferences.getInt("language_position", 0);
    }

    public void setLanguage(int position) {
        preferences.edit().putInt("language_position", position).apply();
    }

    /** Tutorial pages already seen; the tutorial shows while this is below its page count. */
    public int getRemainingTutorialPage() {
        return preferences.getInt("remaining_tutorial_page", 0);
    }

    public void setRemainingTutorialPage(int value) {
        preferences.edit().putInt("remaining_tutorial_page", value).apply();
    }

    public int getLastPerDayCount() {
        return preferences.getInt("last_per_day_count", 0);
    }

    public void setLastPerDayCount(int value) {
        preferences.edit().putInt("last_per_day_count", value).apply();
    }

    public int getFeatureValue(String key) {
        return preferences.getInt("feature_" + key, 0);
    }

    public void setFeatureValue(String key, int value) {
        preferences.edit().putInt("feature_" + key, value).apply();
    }
}
