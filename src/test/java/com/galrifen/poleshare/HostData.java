package com.galrifen.poleshare;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrovo.phoneswitch.singlesharing.ui.activities.MainActivity;
import com.ralrovo.phoneswitch.util.FetchData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * The data of a test phone: files on its shared storage with their MediaStore rows, contacts, a
 * calendar event, an SMS, a call-log entry and an installed app. The providers answer from SQLite
 * tables, as the platform's do (the selection is wrapped in parentheses).
 */
public class HostData {
    public static final String APP_PACKAGE = "com.example.notes";

    public static class TableProvider extends ContentProvider {
        static SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            return true;
        }

        private static String table(Uri uri) {
            String path = uri.getAuthority() + "/" + uri.getPath();
            if (path.contains("images")) return "images";
            if (path.contains("video")) return "video";
            if (path.contains("audio")) return "audio";
            if (path.startsWith("media/")) return "files";
            if (path.contains("phones")) return "phones";
            if (path.startsWith("com.android.contacts")) return "contacts";
            if (path.startsWith("com.android.calendar")) return "events";
            if (path.startsWith("call_log")) return "calls";
            return "sms";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String sql = "SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM " + table(uri)
                    + (selection == null ? "" : " WHERE (" + selection + ")")
                    + (sortOrder == null ? "" : " ORDER BY " + sortOrder);
            // Copied into a MatrixCursor, which finds columns regardless of case, like the cursor an
            // app gets from another process.
            try (Cursor rows = db.rawQuery(sql, args)) {
                MatrixCursor copy = new MatrixCursor(rows.getColumnNames());
                while (rows.moveToNext()) {
                    Object[] row = new Object[rows.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        int type = rows.getType(i);
                        row[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i)
                                : type == Cursor.FIELD_TYPE_NULL ? null : rows.getString(i);
                    }
                    copy.addRow(row);
                }
                return copy;
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static final String MEDIA_COLUMNS = "_id INTEGER PRIMARY KEY, media_type INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
            + " _data TEXT, _display_name TEXT, mime_type TEXT, _size INTEGER, date_modified INTEGER, datetaken INTEGER,"
            + " date_added INTEGER, album TEXT, album_id INTEGER, duration INTEGER";

    /** Creates the host's providers, empty. */
    public static void providers() {
        freshInstall();
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + MEDIA_COLUMNS + ")");
        db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE media_type = 1");
        db.execSQL("CREATE VIEW audio AS SELECT * FROM files WHERE media_type = 2");
        db.execSQL("CREATE VIEW video AS SELECT * FROM files WHERE media_type = 3");
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, display_name_alt TEXT, has_phone_number INTEGER)");
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id TEXT, data1 TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id TEXT, title TEXT, description TEXT, dtstart TEXT,"
                + " dtend TEXT, eventLocation TEXT, allDay INTEGER, rrule TEXT, duration TEXT, eventTimezone TEXT, hasAlarm INTEGER)");
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, body TEXT, read TEXT, date INTEGER, type TEXT)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type TEXT, date TEXT, duration TEXT)");
        TableProvider.db = db;
        ProviderInfo info = new ProviderInfo();
        info.authority = "media;" + ContactsContract.AUTHORITY + ";com.android.calendar;sms;" + CallLog.AUTHORITY;
        Robolectric.buildContentProvider(TableProvider.class).create(info);
    }

    /** Writes a file of the given size on shared storage and adds its MediaStore row. */
    public static File file(String dir, String name, int size, int mediaType, String mime, String album) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        ContentValues row = new ContentValues();
        row.put("media_type", mediaType);
        row.put("bucket_id", String.valueOf(folder.getPath().hashCode()));
        row.put("bucket_display_name", folder.getName());
        row.put("_data", file.getPath());
        row.put("_display_name", name);
        row.put("mime_type", mime);
        row.put("_size", size);
        row.put("date_modified", 1_700_000_000L);
        row.put("datetaken", 1_700_000_000_000L);
        row.put("date_added", 1_700_000_000L);
        row.put("album", album);
        TableProvider.db.insert("files", null, row);
        return file;
    }

    /**
     * The test phone: images in two folders (Camera 1000 + 2000 bytes, Screenshots 3000), a
     * video (5000), an audio file (4000), a PDF (6000), a file in a hidden folder (500), two contacts, a calendar event, an SMS, a
     * call-log entry and an installed app (a 7000-byte APK).
     */
    public static void phone() throws IOException {
        providers();
        file("DCIM/Camera", "a.jpg", 1000, 1, "image/jpeg", null);
        file("DCIM/Camera", "b.jpg", 2000, 1, "image/jpeg", null);
        file("Pictures/Screenshots", "c.png", 3000, 1, "image/png", null);
        file("Movies", "v.mp4", 5000, 3, "video/mp4", null);
        file("Music", "s.mp3", 4000, 2, "audio/mpeg", "Album");
        file("Documents", "d.pdf", 6000, 0, "application/pdf", null);
        File hidden = new File(Environment.getExternalStorageDirectory(), ".config/notes.txt");
        hidden.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(hidden)) {
            out.write(new byte[500]);
        }
        SQLiteDatabase db = TableProvider.db;
        db.execSQL("INSERT INTO contacts VALUES (1, 'Ann', 'Ann', 1), (2, 'Bob', 'Bob', 1)");
        db.execSQL("INSERT INTO phones VALUES (1, '1', '+100'), (2, '2', '+200')");
        db.execSQL("INSERT INTO events (calendar_id, title, description, dtstart, dtend, eventLocation, allDay, rrule, duration)"
                + " VALUES ('1', 'Dentist', 'Check-up', '1700000000000', '1700003600000', 'Town', 0, NULL, NULL)");
        db.execSQL("INSERT INTO sms VALUES (1, '+100', 'Hello', '1', 1700000000000, '1')");
        db.execSQL("INSERT INTO calls VALUES (1, '+200', '2', '1700000000000', '65')");
        installApp();
    }

    /**
     * The program keeps its scan in process-wide objects, which outlive a test here as they outlive
     * an activity on a phone: start each test as a fresh install would.
     */
    public static void freshInstall() {
        FetchData.INSTANCE.clearAll();
        try {
            Field preferences = FetchData.class.getDeclaredField("mediaPreferences");
            preferences.setAccessible(true);
            preferences.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the clone-phone send screen as a user does: dashboard, "Share info" card, Send. */
    public static Activity openSend(Phone phone) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.NEARBY_WIFI_DEVICES);
        phone.start(new Intent(app, MainActivity.class));
        phone.click(R.id.cv_share_info);
        return phone.click(R.id.cv_send_data);
    }

    /** The list row (category, folder or file) whose title is the given text. */
    public static View row(Activity activity, int listId, String title) {
        RecyclerView list = activity.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txt_category_title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The detail text of a category row, e.g. "3/3 items, 5.86 KB". */
    public static String details(Activity send, String category) {
        return ((TextView) row(send, R.id.rv_category, category).findViewById(R.id.txt_cateogry_detail)).getText().toString();
    }

    private static void installApp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "notes.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[7000]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = APP_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = APP_PACKAGE;
        info.applicationInfo.name = "Notes";
        info.applicationInfo.nonLocalizedLabel = "Notes";
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(APP_PACKAGE);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = APP_PACKAGE;
        resolve.activityInfo.name = APP_PACKAGE + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launch, resolve);
    }
}
