package com.ralrovo.phoneswitch.ui.activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's media index for a test: one table of files as MediaStore keeps it, read through the
 * images, video, audio and files URIs. Understands the selections the program writes: clauses
 * "col IS NOT NULL", "col=?", "col LIKE ?" (a %text% match), "col IN (?..)" and
 * "col NOT IN (?..)" joined by AND. Rows come back in insertion order.
 */
public class FakeMediaStore extends ContentProvider {
    private static final String[] COLUMNS = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ALBUM_ID, MediaStore.MediaColumns.DURATION, MediaStore.Files.FileColumns.MEDIA_TYPE};

    private final List<Map<String, Object>> rows = new ArrayList<>();

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Writes a file of the given size on the shared storage and indexes it; returns its content URI. */
    public Uri add(String relativePath, String mimeType, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        String kind = mimeType.substring(0, mimeType.indexOf('/'));
        Uri table = kind.equals("image") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : kind.equals("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : kind.equals("audio") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri("external");
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getPath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.MediaColumns.SIZE, size);
        values.put(MediaStore.MediaColumns.DATE_TAKEN, file.lastModified());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(file.getParent().hashCode()));
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        if (kind.equals("audio")) {
            values.put(MediaStore.Audio.AudioColumns.ALBUM, file.getParentFile().getName());
        }
        return getContext().getContentResolver().insert(table, values);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put(MediaStore.MediaColumns._ID, (long) rows.size() + 1);
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType(uri));
        for (String key : values.keySet()) {
            row.put(key, values.get(key));
        }
        rows.add(row);
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    private static int mediaType(Uri uri) {
        String kind = uri.getPathSegments().get(1);
        return kind.equals("images") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : kind.equals("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : kind.equals("audio") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        List<String> path = uri.getPathSegments();
        String id = path.size() > 3 ? path.get(3) : null;
        for (Map<String, Object> row : rows) {
            boolean inTable = path.get(1).equals("file") || row.get(MediaStore.Files.FileColumns.MEDIA_TYPE).equals(mediaType(uri));
            if (inTable && (id == null || id.equals(String.valueOf(row.get(MediaStore.MediaColumns._ID))))
                    && matches(row, selection, selectionArgs)) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row.get(columns[i]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    private static boolean matches(Map<String, Object> row, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        int arg = 0;
        for (String clause : selection.split(" AND ")) {
            clause = clause.trim();
            if (clause.endsWith(" IS NOT NULL")) {
                if (row.get(clause.substring(0, clause.indexOf(' '))) == null) {
                    return false;
                }
            } else if (clause.endsWith(" LIKE ?")) {
                Object value = row.get(clause.substring(0, clause.indexOf(' ')));
                if (value == null || !value.toString().toLowerCase().contains(args[arg++].replace("%", "").toLowerCase())) {
                    return false;
                }
            } else if (clause.endsWith("=?")) {
                Object value = row.get(clause.substring(0, clause.length() - 2).trim());
                if (value == null || !value.toString().equals(args[arg++])) {
                    return false;
                }
            } else if (clause.contains(" IN (")) {
                boolean not = clause.contains(" NOT IN (");
                Object value = row.get(clause.substring(0, clause.indexOf(' ')));
                int count = clause.length() - clause.replace("?", "").length();
                List<String> list = Arrays.asList(args).subList(arg, arg + count);
                arg += count;
                // SQL: a NULL value is neither IN nor NOT IN a list.
                if (value == null || list.contains(value.toString()) == not) {
                    return false;
                }
            } else {
                throw new IllegalArgumentException("Selection not understood: " + selection);
            }
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
