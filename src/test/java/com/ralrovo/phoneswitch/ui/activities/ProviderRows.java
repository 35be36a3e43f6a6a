package com.ralrovo.phoneswitch.ui.activities;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a system content provider (contacts, calendar, SMS, call log, media) in a test: keeps the
 * rows inserted under each URI, gives them back to a query of that URI and deletes them by a column. Like the real calendar
 * provider, it refuses an event with neither DTEND nor DURATION.
 */
public class ProviderRows extends ContentProvider {
    private final List<Uri> uris = new ArrayList<>();
    private final List<ContentValues> rows = new ArrayList<>();

    public static void install(String... authorities) {
        for (String authority : authorities) {
            Robolectric.buildContentProvider(ProviderRows.class).create(authority);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.equals(CalendarContract.Events.CONTENT_URI)
                && values.get(CalendarContract.Events.DTEND) == null && values.get(CalendarContract.Events.DURATION) == null) {
            throw new IllegalArgumentException("DTEND and DURATION cannot both be null for an event.");
        }
        uris.add(uri);
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < rows.size(); i++) {
            if (uris.get(i).equals(uri)) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    row[c] = rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Deletes the rows of the URI whose column equals the argument of a "column=?" selection. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String column = selection.substring(0, selection.indexOf('=')).trim();
        int deleted = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (uris.get(i).equals(uri) && selectionArgs[0].equals(rows.get(i).getAsString(column))) {
                uris.remove(i);
                rows.remove(i);
                deleted++;
            }
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
