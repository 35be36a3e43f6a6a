/*
 * Static helpers with no state of their own: sizes in binary units, media-type detection from a
 * file's name and MIME type, media durations, and opening files or apps through Intents. For
 * sizes, unitOf picks the unit and formatFileSizeWithoutSizeUnit prints the number, so the bare
 * number and the labelled form always agree. Opening goes through uriOf, which turns a path into a
 * FileProvider content URI that another app can be granted to read.
 */
package com.evdadex.share.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.evdadex.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** File sizes as text, media types, and opening files and apps. */
public class FileUtils {

    public static final String appFolderName = "Phone Switch";
    /**
     * Each step is a factor of 1024, and the index equals the number of divisions unitOf made.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Divides by 1024 while the value is at least 1024 and a larger unit exists. For example, 1536
     * becomes 1.5 after one step, giving unit 1 (KB). Anything from 1024^5 up stays at TB, so 2^50
     * bytes prints as 1024.00 TB. Values below 1024, negatives included, stay at unit 0.
     */
    private static int unitOf(long size) {
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit;
    }

    /** The size as its number, in the unit formatFileSize gives it. */
    public static String formatFileSizeWithoutSizeUnit(long size) {
        int unit = unitOf(size);
        // Unit 0 prints the exact integer, so 500 gives "500"; larger units print two decimals
        // with a US locale, so the decimal mark is a dot whatever the device language.
        return unit == 0 ? String.valueOf(size) : String.format(Locale.US, "%.2f", size / Math.pow(1024, unit));
    }

    /**
     * The size as "number unit", e.g. "1.50 MB". Nothing is "0 Bytes", the text the selection bars
     * compare with.
     */
    public static String formatFileSize(long size) {
        if (size == 0) return "0 Bytes";
        // Trace: 1536 gives "1.50" + " " + "KB" = "1.50 KB", and 500 gives "500 B".
        return formatFileSizeWithoutSizeUnit(size) + " " + UNITS[unitOf(size)];
    }

    public static String formatFileSize(File file) {
        return formatFileSize(file.length());
    }

    /** The size in GB as "number GB". */
    public static String formatFileSizeInGB(long size) {
        // Always uses GB and never switches units: 536870912 bytes gives "0.50 GB".
        return String.format(Locale.US, "%.2f GB", size / Math.pow(1024, 3));
    }

    /** The size in GB as a bare number. */
    public static String formatFileSizeWithoutUnit5decimal(long size) {
        // Five decimals keep small sizes visible: 1048576 bytes gives "0.00098".
        return String.format(Locale.US, "%.5f", size / Math.pow(1024, 3));
    }

    /** A date in milliseconds as text, e.g. "12 Mar 2024". */
    public static String getDate(long millis) {
        // Builds a new formatter on each call, so calls from different threads share no
        // SimpleDateFormat state; the month abbreviation follows the device locale.
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(millis));
    }

    /** The icon of a MediaConstants type. */
    public static int getFileImage(int mediaType) {
        // CSV and XLS share the spreadsheet icon; ZIP, RAR, MEDIA_FILE and any other value fall to
        // the generic icon.
        switch (mediaType) {
            case MediaConstants.MEDIA_IMAGE:
                return R.drawable.fmanager_ic_cat_image;
            case MediaConstants.MEDIA_VIDEO:
                return R.drawable.fmanager_ic_cat_video;
            case MediaConstants.MEDIA_AUDIO:
                return R.drawable.ic_music;
            case MediaConstants.MEDIA_APK:
                return R.drawable.fmanager_ic_cat_app;
            case MediaConstants.MEDIA_PDF:
                return R.drawable.ic_pdf;
            case MediaConstants.MEDIA_TXT:
                return R.drawable.ic_txt;
            case MediaConstants.MEDIA_CSV:
            case MediaConstants.MEDIA_XLS:
                return R.drawable.ic_xls;
            case MediaConstants.MEDIA_XML:
                return R.drawable.ic_xml;
            case MediaConstants.MEDIA_DOC:
                return R.drawable.ic_doc;
            case MediaConstants.MEDIA_PPT:
                return R.drawable.ic_ppt;
            default:
                return R.drawable.ic_other_files;
        }
    }

    public static String getMimeType(String path) {
        return path == null ? null : Utils.getMimeType(new File(path));
    }

    /** The MediaConstants type of a file, from its name. */
    public static int getMediaType(File file) {
        // Lower-cased once, so the extension tests below match "PHOTO.PDF" as well as "photo.pdf".
        String name = file.getName().toLowerCase(Locale.US);
        String mime = Utils.getMimeType(file);
        // The MIME checks run before the extension tests, so an image, video or audio MIME type
        // decides the type by itself; the extensions only classify the rest, and the first match
        // wins.
        if (mime != null && mime.startsWith("image")) return MediaConstants.MEDIA_IMAGE;
        if (mime != null && mime.startsWith("video")) return MediaConstants.MEDIA_VIDEO;
        if (mime != null && mime.startsWith("audio")) return MediaConstants.MEDIA_AUDIO;
        if (name.endsWith(".apk")) return MediaConstants.MEDIA_APK;
        if (name.endsWith(".pdf")) return MediaConstants.MEDIA_PDF;
        if (name.endsWith(".txt")) return MediaConstants.MEDIA_TXT;
        if (name.endsWith(".csv")) return MediaConstants.MEDIA_CSV;
        if (name.endsWith(".xml")) return MediaConstants.MEDIA_XML;
        if (name.endsWith(".zip")) return MediaConstants.MEDIA_ZIP;
        if (name.endsWith(".rar")) return MediaConstants.MEDIA_RAR;
        if (name.endsWith(".doc") || name.endsWith(".docx")) return MediaConstants.MEDIA_DOC;
        if (name.endsWith(".ppt") || name.endsWith(".pptx")) return MediaConstants.MEDIA_PPT;
        if (name.endsWith(".xls") || name.endsWith(".xlsx")) return MediaConstants.MEDIA_XLS;
        // Anything unmatched, including a name with no extension, is a generic file.
        return MediaConstants.MEDIA_FILE;
    }

    /** An audio or video file's length as "mm:ss", or "" when it can't be read. */
    public static String getFileDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws for a missing or unreadable file; that exception, and a
            // non-numeric duration, are caught below and give "".
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? "" : Utils.convertSecondsToHMmSs(Long.parseLong(ms));
        } catch (Exception e) {
            return "";
        } finally {
            try {
                // Runs in finally, so the retriever is released on every path; release can itself
                // throw, so it has its own catch and cannot replace the value being returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static Uri uriOf(Context context, String path) {
        // The authority is the app's package name plus ".provider"; FileProvider throws
        // IllegalArgumentException when no provider with that authority is declared or the path
        // lies outside its configured roots, and openFile does not catch that exception.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }

    /** Opens a file in the app that views its type. */
    public static void openFile(Context context, String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uriOf(context, path), mimeType == null ? "*/*" : mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app matches, startActivity throws ActivityNotFoundException; the user gets a
            // toast instead of a crash.
            Toast.makeText(context, "No app can open this file", Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens a received file in the app that views its type. */
    public static void openFileDetail(Context context, String path) {
        openFile(context, path, getMimeType(path));
    }

    /** Starts an installed app, or installs it from its APK. */
    public static void openApplication(Context context, String packageName, String apkPath) {
        // A null package skips the lookup; getLaunchIntentForPackage returns null when the package
        // is not installed or has no launcher activity.
        Intent launch = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (apkPath != null) {
            // Falls back to viewing the APK with the package-archive MIME type, which the system's
            // package installer handles; when both arguments are null, nothing happens.
            openFile(context, apkPath, "application/vnd.android.package-archive");
        }
    }
}
