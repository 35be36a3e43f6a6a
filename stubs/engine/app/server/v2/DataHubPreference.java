package engine.app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the ads engine's DataHubPreference: counters kept in SharedPreferences. */
public class DataHubPreference {

    private final SharedPreferences preferences;

    public DataHubPreference(Context context) {
        preferences = context.getSharedPreferences("data_hub_preferences", Context.MODE_PRIVATE);
    }

    /** How often the caller-id permission was asked for. */
    public int getCdoCount() {
        return preferences.getInt("cdo_count", 0);
    }

    public void setCdoCount(int value) {
        preferences.edit().putInt("cdo_count", value).apply();
    }
}
