package engine.app;

import android.app.Application;
import android.content.SharedPreferences;

import engine.app.server.v2.DataHubConstant;

/**
 * Stand-in for the ads engine's Application base class: no SDK is started; it only counts app
 * launches (kept in SharedPreferences) into DataHubConstant.APP_LAUNCH_COUNT.
 */
public class EngineAppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences preferences = getSharedPreferences("data_hub_preferences", MODE_PRIVATE);
        DataHubConstant.APP_LAUNCH_COUNT = preferences.getInt("app_launch_count", 0) + 1;
        preferences.edit().putInt("app_launch_count", DataHubConstant.APP_LAUNCH_COUNT).apply();
    }
}
