/*
 * Immutable description of an installed app for the file browser: the constructor sets every field
 * once, and they are only read afterwards.
 */
package com.evdadex.share.util;

import android.graphics.Bitmap;

/** An installed app shown in the file browser. */
public class AppInfo {
    private final String appName;
    private final String packageName;
    /** The APK file. */
    private final String path;
    /**
     * Held as an already decoded Bitmap, so each AppInfo keeps its icon's pixels in memory for as
     * long as it lives.
     */
    private final Bitmap appIconBitmap;

    public AppInfo(String appName, String packageName, String path, Bitmap appIconBitmap) {
        this.appName = appName;
        this.packageName = packageName;
        this.path = path;
        this.appIconBitmap = appIconBitmap;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getAppIconBitmap() {
        return appIconBitmap;
    }
}
