package com.evdadex.share.util;

import android.content.Context;
import android.os.Build;

/** The name this phone shows to the other phone. */
public class AppPreference {
    private static AppPreference instance;

    public static AppPreference getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreference();
        }
        return instance;
    }

    public String getUserName() {
        return Build.MODEL;
    }
}
