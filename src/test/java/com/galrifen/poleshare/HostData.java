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
import android.provider.MediaStore;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data of a test phone: files on its shared storage with their MediaStore rows, contacts, a
 * calendar event, an SMS, a call-log entry and an installed app. The providers answer from SQLite
 * tables, as the platform's do (the selection is wrapped in parentheses). Like a phone's
 * MediaStore, the media provider keeps one table of files, answers each collection (images,
 * video, audio, files) with its own rows and a content URI with its row, and fills a new row's
 * name, folder (bucket), size, dates, media type and, for a song, album from its file.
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
            if (path.contains("raw_contacts")) return "raw_contacts";
            if (path.contains("/data")) return "data";
            if (path.startsWith("com.android.contacts")) return "contacts";
            if (path.contains("calendars")) return "calendars";
            if (path.startsWith("com.android.calendar")) return "events";
            if (path.startsWith("call_log")) return "calls";
            return "sms";
        }

        /** The rows a URI and selection name: a URI ending in a row id names that row only. */
        private static String where(Uri uri, String selection) {
            String where = selection == null ? "1" : "(" + selection + ")";
            return id(uri) == null ? where : where + " AND _id = ?";
        }

        private static String[] args(Uri uri, String[] args) {
            if (id(uri) == null) {
                return args;
            }
            List<String> all = new ArrayList<>(args == null ? List.of() : Arrays.asList(args));
            all.add(id(uri));
            return all.toArray(new String[0]);
        }

        private static String id(Uri uri) {
            String last = uri.getLastPathSegment();
            return last != null && last.matches("\\d+") ? last : null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String sql = "SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM " + table(uri)
                    + " WHERE " + where(uri, selection) + (sortOrder == null ? "" : " ORDER BY " + sortOrder);
            // Copied into a MatrixCursor, which finds columns regardless of case, like the cursor an
            // app gets from another process.
            try (Cursor rows = db.rawQuery(sql, args(uri, args))) {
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
            String table = table(uri);
            if (MediaStore.AUTHORITY.equals(uri.getAuthority())) {
                values = media(values);
                table = "files";
            }
            return ContentUris.withAppendedId(uri, db.insertOrThrow(table, null, values));
        }

        /** What the media scanner reads from the file, under what the inserter gave. */
        private static ContentValues media(ContentValues given) {
            File file = new File(given.getAsString(MediaStore.MediaColumns.DATA));
            String mime = given.getAsString(MediaStore.MediaColumns.MIME_TYPE);
            int type = mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0;
            ContentValues row = new ContentValues();
            row.put("media_type", type);
            row.put("bucket_id", String.valueOf(file.getParent().hashCode()));
            row.put("bucket_display_name", file.getParentFile().getName());
            row.put("_display_name", file.getName());
            row.put("_size", file.length());
            row.put("date_modified", file.lastModified() / 1000);
            row.put("date_added", file.lastModified() / 1000);
            if (type == 1 || type == 3) {
                // The time a camera took it; other files have none.
                row.put("datetaken", file.lastModified());
            }
            if (type == 2) {
                // A song without tags is of the album named after its folder.
                row.put("album", file.getParentFile().getName());
                row.put("album_id", file.getParent().hashCode());
                row.put("is_music", 1);
            }
            row.putAll(given);
            return row;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            String table = MediaStore.AUTHORITY.equals(uri.getAuthority()) ? "files" : table(uri);
            return db.delete(table, "_id IN (SELECT _id FROM " + table(uri) + " WHERE " + where(uri, selection) + ")", args(uri, args));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static final String MEDIA_COLUMNS = "_id INTEGER PRIMARY KEY, media_type INTEGER, bucket_id TEXT, bucket_display_name TEXT,"
            + " _data TEXT, _display_name TEXT, mime_type TEXT, _size INTEGER, date_modified INTEGER, datetaken INTEGER,"
            + " date_added INTEGER, album TEXT, album_id INTEGER, duration INTEGER, is_music INTEGER, album_art TEXT";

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
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_type TEXT, account_name TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 TEXT)");
        // Like the calendar provider, an event needs an end or a duration.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id TEXT, title TEXT, description TEXT, dtstart TEXT,"
                + " dtend TEXT, eventLocation TEXT, allDay INTEGER, rrule TEXT, duration TEXT, eventTimezone TEXT, hasAlarm INTEGER,"
                + " CHECK (dtend IS NOT NULL OR duration IS NOT NULL))");
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, calendar_access_level INTEGER)");
        db.execSQL("INSERT INTO calendars VALUES (3, 'Personal', 700)");
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, body TEXT, read TEXT, date INTEGER, type TEXT)");
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, type TEXT, date TEXT, duration TEXT)");
        TableProvider.db = db;
        ProviderInfo info = new ProviderInfo();
        info.authority = "media;" + ContactsContract.AUTHORITY + ";com.android.calendar;sms;" + CallLog.AUTHORITY;
        Robolectric.buildContentProvider(TableProvider.class).create(info);
    }

    /**
     * Writes a file of the given size on shared storage, its bytes telling files apart, and adds
     * it to MediaStore's collection of its type; returns its content URI.
     */
    public static Uri file(String dir, String name, int size, String mime) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bytes repeat every 256, so a large file is written a block at a time.
            byte[] content = new byte[Math.min(size, 1 << 16)];
            for (int i = 0; i < content.length; i++) {
                content[i] = (byte) (i * 31 + name.length());
            }
            for (int written = 0; written < size; written += content.length) {
                out.write(content, 0, Math.min(content.length, size - written));
            }
        }
        Uri collection = mime.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mime.startsWith("audio/") ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(collection, row);
    }

    /**
     * The test phone: images in two folders (Camera 1000 + 2000 bytes, Screenshots 3000), a
     * video (5000), an audio file (4000), a PDF (6000), a file in a hidden folder (500), two contacts, a calendar event, an SMS, a
     * call-log entry and an installed app (a 7000-byte APK).
     */
    public static void phone() throws IOException {
        providers();
        file("DCIM/Camera", "a.jpg", 1000, "image/jpeg");
        file("DCIM/Camera", "b.jpg", 2000, "image/jpeg");
        file("Pictures/Screenshots", "c.png", 3000, "image/png");
        file("Movies", "v.mp4", 5000, "video/mp4");
        file("Music", "s.mp3", 4000, "audio/mpeg");
        file("Documents", "d.pdf", 6000, "application/pdf");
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
