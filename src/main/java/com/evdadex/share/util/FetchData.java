/*
 * Each instance is one background run. A constructor stores the callback and the parameters for
 * its kind of task, and execute(code) runs doInBackground off the main thread. That step fills
 * either mediaList or the paired headers and sections lists, and onPostExecute then hands those
 * fields to the callback on the main thread. The fields are written only in the background step
 * and read only after it, so the two steps need no locking. Every item, whether it comes from
 * MediaStore or a folder scan, passes through withApp, so APKs carry their package details.
 */
package com.evdadex.share.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the file browser's lists off the main thread. The task code is the first argument of
 * execute: 3 all videos and 16 the videos of bucket videoBucketName (both from MediaStore), 1003
 * the received files of one type grouped by day (a scan of the received folder), 1001 the files
 * whose name holds the query, grouped by kind (MediaStore).
 */
public class FetchData extends AsyncTask<Integer, Void, Integer> {
    /**
     * These values serve both as the execute argument and as the resultCode the callback receives.
     */
    public static final int ALL_VIDEOS = 3;
    public static final int BUCKET_VIDEOS = 16;
    public static final int SEARCH = 1001;
    public static final int RECEIVED_FILES = 1003;

    /** The bucket (folder) name that task 16 loads. */
    public static String videoBucketName;

    public interface IProgressUpdate {
        /**
         * Flat-list callback, used for tasks 3 and 16 and for an ungrouped search; mediaList and
         * filteredList arrive as the same list.
         */
        void onUpdate(int resultCode, List<MediaData> mediaList, String query, List<MediaData> filteredList);
    }

    /** Also takes results in sections, each with its header. */
    public interface IProgressUpdateSearchNew extends IProgressUpdate {
        /**
         * Sectioned callback; headers.get(i) labels items.get(i), and both lists have the same
         * length.
         */
        void onUpdate(int resultCode, List<String> headers, List<List<MediaData>> items);
    }

    private final Context mContext;
    private final IProgressUpdate progressUpdate;
    private int mediaType;
    private String mediaDirectory;
    private String query;
    private boolean grouped;
    private List<MediaData> mediaList = new ArrayList<>();
    private final List<String> headers = new ArrayList<>();
    private final List<List<MediaData>> sections = new ArrayList<>();

    public FetchData(Context context, IProgressUpdate progressUpdate) {
        // The application context is kept, so a task still running after its screen closes does
        // not hold that Activity.
        mContext = context.getApplicationContext();
        this.progressUpdate = progressUpdate;
    }

    /** Received files of mediaType in the received folder mediaDirectory ("Images", ...; null: all). */
    public FetchData(Context context, IProgressUpdateSearchNew progressUpdate, int mediaType, String mediaDirectory) {
        this(context, progressUpdate);
        // Compared against FileUtils.getMediaType of each scanned file; only files with an equal
        // type are kept.
        this.mediaType = mediaType;
        this.mediaDirectory = mediaDirectory;
    }

    /** A name search; grouped gives the results in sections, otherwise as one list. */
    public FetchData(Context context, IProgressUpdateSearchNew progressUpdate, String query, boolean grouped) {
        this(context, progressUpdate);
        this.query = query;
        // When false, the callback still gets the flat list, even though groupByKind also runs.
        this.grouped = grouped;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        // At least one argument is required, and only the first is read.
        int task = params[0];
        // A code outside the four cases loads nothing; the code is still returned, and the
        // callback gets the empty initial mediaList.
        switch (task) {
            case ALL_VIDEOS:
                mediaList = queryVideos(null, null);
                break;
            case BUCKET_VIDEOS:
                // The name is bound as a selection argument, so it must match the stored bucket
                // name exactly; videoBucketName is static and is read here in the background, so
                // it must be set before execute.
                mediaList = queryVideos(MediaStore.Video.Media.BUCKET_DISPLAY_NAME + "=?", new String[]{videoBucketName});
                break;
            case RECEIVED_FILES:
                // receivedFiles returns the newest file first, and groupByDay relies on that order
                // to list the newest day first.
                groupByDay(receivedFiles());
                break;
            case SEARCH:
                // mediaList keeps the flat result for the ungrouped callback, while groupByKind
                // fills the sections for the grouped one.
                mediaList = search();
                groupByKind(mediaList);
                break;
        }
        return task;
    }

    @Override
    protected void onPostExecute(Integer task) {
        // The sectioned callback is cast from the stored field; only the two longer constructors
        // guarantee it is an IProgressUpdateSearchNew, so task 1003 and grouped searches must be
        // created through them.
        if (task == RECEIVED_FILES || (task == SEARCH && grouped)) {
            ((IProgressUpdateSearchNew) progressUpdate).onUpdate(task, headers, sections);
        } else {
            // query is null for the two video tasks.
            progressUpdate.onUpdate(task, mediaList, query, mediaList);
        }
    }

    private List<MediaData> queryVideos(String selection, String[] args) {
        List<MediaData> list = new ArrayList<>();
        // try-with-resources closes the cursor on every exit; a null resource is allowed and only
        // skips the close.
        try (Cursor c = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                DataManager.projectionVideo, selection, args, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
            // A null cursor yields an empty list.
            while (c != null && c.moveToNext()) {
                list.add(fromCursor(c, MediaConstants.MEDIA_VIDEO));
            }
        }
        return list;
    }

    private List<MediaData> search() {
        List<MediaData> list = new ArrayList<>();
        // The query is bound rather than concatenated, so quotes in it cannot change the SQL, but
        // a % or _ inside it still acts as a LIKE wildcard. "cat" becomes "%cat%", which matches
        // any name containing it. Rows with no MIME type are left out.
        try (Cursor c = mContext.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                DataManager.projectionFiles, MediaStore.Files.FileColumns.DISPLAY_NAME + " LIKE ? AND "
                        + MediaStore.Files.FileColumns.MIME_TYPE + " IS NOT NULL",
                new String[]{"%" + query + "%"}, MediaStore.Files.FileColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                // The type comes from the file name and its MIME type, not from the MediaStore
                // row, so it agrees with what scan would assign to the same file.
                list.add(fromCursor(c, FileUtils.getMediaType(new File(path))));
            }
        }
        return list;
    }

    private MediaData fromCursor(Cursor c, int type) {
        MediaData data = new MediaData();
        data.setMediaType(type);
        data.setMediaPath(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        data.setMediaTitle(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
        data.setMediaMimeType(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
        data.setMediaSize(c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)));
        // DATE_ADDED is in seconds
        long added = c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)) * 1000;
        // Scaled to milliseconds to match File.lastModified used by scan: 1700000000 s becomes
        // 1700000000000 ms, so both sources sort and group alike.
        data.setDateAdded(added);
        // The modified date is the same millisecond value, as text.
        data.setDateModified(String.valueOf(added));
        return withApp(data);
    }

    private List<MediaData> receivedFiles() {
        List<MediaData> list = new ArrayList<>();
        // A null mediaDirectory scans the whole Utils.ROOT_DIRECTORY tree; otherwise
        // Utils.getDirectory resolves the named received folder.
        scan(mediaDirectory == null ? new File(Utils.ROOT_DIRECTORY) : Utils.getDirectory(mediaDirectory), list);
        // Newest first; Long.compare avoids the overflow that subtracting two longs and casting to
        // int could give, and files with equal times keep their scan order because
        // Collections.sort is stable.
        Collections.sort(list, (a, b) -> Long.compare(b.getDateAdded(), a.getDateAdded()));
        return list;
    }

    private void scan(File dir, List<MediaData> list) {
        // listFiles returns null for a path that is not a readable directory, including a received
        // folder that does not exist yet, so that case adds nothing.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Depth first: a subfolder's files are added before the rest of this folder's
                // entries, and the later sort reorders them anyway.
                scan(f, list);
            } else if (FileUtils.getMediaType(f) == mediaType) {
                MediaData data = new MediaData();
                data.setMediaType(mediaType);
                data.setMediaPath(f.getAbsolutePath());
                data.setMediaTitle(f.getName());
                String mime = FileUtils.getMimeType(f.getPath());
                data.setMediaMimeType(mime == null ? "*/*" : mime);
                data.setMediaSize(f.length());
                // A scanned file has no MediaStore date, so its last-modified time in milliseconds
                // serves as both the added date and the modified date.
                data.setDateAdded(f.lastModified());
                data.setDateModified(String.valueOf(f.lastModified()));
                list.add(withApp(data));
            }
        }
    }

    /** An APK gets the package it holds, with its icon read from the file. */
    private MediaData withApp(MediaData data) {
        // Only APKs pay for parsing the archive; every other item passes through unchanged.
        if (data.getMediaType() == MediaConstants.MEDIA_APK) {
            // Returns null when the file is not a parsable APK, and the item then keeps no package
            // details.
            PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(data.getMediaPath(), 0);
            if (info != null) {
                // Pointing both source dirs at the archive lets PackageManager load the label and
                // icon from this uninstalled file.
                info.applicationInfo.sourceDir = data.getMediaPath();
                info.applicationInfo.publicSourceDir = data.getMediaPath();
                data.setAppPackage(info.packageName);
                data.setApplicationInfo(info.applicationInfo);
            }
        }
        return data;
    }

    /** Headers read like "Monday  Mar 04, 2024  (3)", the form the received-files screen rewrites. */
    private void groupByDay(List<MediaData> list) {
        // Day keys carry no time of day, so all files from one calendar day share a key; the
        // pattern uses the device's default locale.
        SimpleDateFormat day = new SimpleDateFormat("EEEE  MMM dd, yyyy");
        // LinkedHashMap keeps the order in which keys first appear, so with the newest-first list
        // the newest day comes first.
        Map<String, List<MediaData>> groups = new LinkedHashMap<>();
        for (MediaData data : list) {
            add(groups, day.format(new Date(data.getDateAdded())), data);
        }
        addSections(groups);
    }

    private void groupByKind(List<MediaData> list) {
        // Sections follow the order in which each kind first appears in the newest-first results:
        // video, image, video gives the video section with 2 items, then the image section with 1.
        Map<String, List<MediaData>> groups = new LinkedHashMap<>();
        for (MediaData data : list) {
            add(groups, kindOf(data.getMediaType()), data);
        }
        addSections(groups);
    }

    private static void add(Map<String, List<MediaData>> groups, String key, MediaData data) {
        // Gets or creates the list for key, then appends, so items keep their incoming order
        // within a section.
        List<MediaData> group = groups.get(key);
        if (group == null) {
            group = new ArrayList<>();
            groups.put(key, group);
        }
        group.add(data);
    }

    private void addSections(Map<String, List<MediaData>> groups) {
        for (Map.Entry<String, List<MediaData>> group : groups.entrySet()) {
            // The count follows two spaces: a key with 3 items becomes key + "  (3)". Headers and
            // sections grow together so their indexes stay paired, and this runs once per task.
            headers.add(group.getKey() + "  (" + group.getValue().size() + ")");
            sections.add(group.getValue());
        }
    }

    private static String kindOf(int type) {
        switch (type) {
            case MediaConstants.MEDIA_IMAGE:
                return MediaConstants.FILE_IMAGES;
            case MediaConstants.MEDIA_VIDEO:
                return MediaConstants.FILE_VIDEOS;
            case MediaConstants.MEDIA_AUDIO:
                return MediaConstants.FILE_MUSIC;
            case MediaConstants.MEDIA_APK:
                return MediaConstants.FILE_APPS;
            default:
                // PDF, text, spreadsheet, archive and every other non-media type share the
                // documents section.
                return MediaConstants.FILE_DOCUMENTS;
        }
    }
}
