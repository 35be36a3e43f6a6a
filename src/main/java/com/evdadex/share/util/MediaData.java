/*
 * Holds the details of one media file for the file browser: its path, type, title, MIME type,
 * cover path, size, dates, and, for an APK, its package and app info. The class is Serializable,
 * so a whole instance can be written and read with Java serialization. The applicationInfo field
 * is transient, so it is left out of that form.
 */
package com.evdadex.share.util;

import android.content.pm.ApplicationInfo;

import java.io.Serializable;

/** A media file shown in the file browser. */
public class MediaData implements Serializable {
    /**
     * This field is public, so code can read and write it directly as well as through getMediaPath
     * and setMediaPath.
     */
    public String mediaPath;
    private int mediaType;
    private String mediaTitle;
    private String mediaMimeType;
    private String mediaCoverPath;
    private long mediaSize;
    /**
     * This is a number. dateModified below holds its time as text instead, so callers convert
     * between the two forms themselves.
     */
    private long dateAdded;
    /** Epoch milliseconds as text, the form the video player reads. */
    private String dateModified;
    private String appPackage;
    /** The app of an APK; not serialized. */
    private transient ApplicationInfo applicationInfo;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaMimeType() {
        return mediaMimeType;
    }

    public void setMediaMimeType(String mediaMimeType) {
        this.mediaMimeType = mediaMimeType;
    }

    public String getMediaCoverPath() {
        return mediaCoverPath;
    }

    public long getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDateModified() {
        return dateModified;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    /**
     * Returns null when the info was never set, and after the object has been deserialized,
     * because the field is transient.
     */
    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }
}
