package com.evdadex.share.util;

import java.io.File;
import java.util.Locale;

/** File sizes as text, and the name of the app's folder. */
public class FileUtils {

    public static final String appFolderName = "Phone Switch";

    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    public static String formatFileSize(File file) {
        return formatFileSize(file.length());
    }
}
