/*
 * Wraps the app's default shared preferences to store and read one boolean under the key
 * set_password, which reads as false until first written.
 */
package com.evdadex.share.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPrefernce {

    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    public AppPrefernce(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

     public void setPassword(boolean passwordEnabled) {
        editor.putBoolean("set_password", passwordEnabled);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        editor.commit();
    }

     public Boolean getPassword() {
        return this.preferences.getBoolean("set_password", false);
    }
}
