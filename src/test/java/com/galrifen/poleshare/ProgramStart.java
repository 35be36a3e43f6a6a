package com.galrifen.poleshare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;

/**
 * The README's start command: starts the program the way Android does and prints each screen it
 * reaches with its texts, writing a screenshot of it to target/screens/.
 * Properties: start.activity (class to start, default the launcher), start.action, start.extras
 * (k=v,...), start.click (view id names, comma-separated, clicked in turn), start.runs (how many
 * times the program is started, default 1), start.grant (true: the user has allowed the sharing
 * permissions: storage, location, settings), start.stream (the name of a file of the phone, shared into the program as Intent.EXTRA_STREAM; its size and SHA-256 are printed),
 * start.wait (seconds to keep following the program after the clicks,
 * for a transfer), start.wifi (the hotspot SSID this phone's Wi-Fi finds and joins).
 * An item id=text of start.click types the text into that view. Views to type into or click are
 * looked up in the top screen, then in the latest dialog, waiting until one shows. After start.wait
 * the files in the "Phone Switch" folder are printed with size and SHA-256.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {HotspotShadow.class, WifiJoinShadow.class})
public class ProgramStart {
    private int shot;
    private Activity shown;

    @Test
    public void start() throws Exception {
        // The chat board's feedback goes to the replacement server on this machine.
        feedbackserver.FeedbackServer server = feedbackserver.FeedbackServer.start(0);
        System.setProperty(com.network.APIClient.BASE_URL_PROPERTY, server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Phone phone = new Phone();
        givePhoneData(context);
        if (Boolean.getBoolean("start.grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.NEARBY_WIFI_DEVICES, android.Manifest.permission.WRITE_SETTINGS);
        }
        int runs = Integer.parseInt(System.getProperty("start.runs", "1"));
        for (int run = 1; run <= runs; run++) {
            phone = run == 1 ? phone : new Phone();
            show(phone.start(intent(context)));
            // The clicks belong to the first run; a later run shows where the program starts then.
            String clicks = run == 1 ? System.getProperty("start.click", "") : "";
            for (String id : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
                if (id.contains("=")) {
                    ((android.widget.TextView) view(phone, id.substring(0, id.indexOf('=')).trim())).setText(id.substring(id.indexOf('=') + 1));
                    continue;
                }
                view(phone, id.trim()).performClick();
                show(phone.follow());
            }
        }
        // A transfer runs on the program's own threads: the screens are followed while it goes on.
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("start.wait", "0"));
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            Activity top = phone.follow(java.time.Duration.ofMillis(200));
            if (top != shown) {
                show(top);
            }
        }
        if (System.getProperty("start.wait") != null) {
            show(phone.top());
            printPhoneSwitchFolder();
        }
    }

    /** A view of the top screen or, when it is not there, of the latest dialog, once it shows. */
    private static android.view.View view(Phone phone, String name) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        for (int i = 0; i < 300; i++) {
            android.view.View view = phone.top().findViewById(id);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (view == null && dialog != null && dialog.isShowing()) {
                view = dialog.findViewById(id);
            }
            if (view != null && view.isShown()) {
                // What the program's threads have handed to the main thread is done first.
                Thread.sleep(300);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return view;
            }
            Thread.sleep(100);
            phone.follow(java.time.Duration.ofMillis(200));
        }
        throw new IllegalStateException("no view " + name + " on " + phone.top().getClass().getName());
    }

    /** What arrived in the receiver's "Phone Switch" folder, with each file's size and SHA-256. */
    private static void printPhoneSwitchFolder() throws Exception {
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            for (java.nio.file.Path path : (Iterable<java.nio.file.Path>) files::iterator) {
                if (Files.isRegularFile(path) && path.toString().contains("/Phone Switch/")) {
                    System.out.println("RECEIVED " + path + " " + Files.size(path) + " " + sha256(path.toFile()));
                }
            }
        }
    }

    static String sha256(File file) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static Intent intent(Context context) throws Exception {
        Intent intent = new Intent(context, Class.forName(System.getProperty("start.activity",
                "com.ralrovo.phoneswitch.ui.activities.splash.SplashActivity")));
        intent.setAction(System.getProperty("start.action", Intent.ACTION_MAIN));
        String stream = System.getProperty("start.stream");
        if (stream != null) {
            // The file's entry in MediaStore, as a gallery or file manager shares it.
            Uri collection = MediaStore.Files.getContentUri("external");
            File file;
            Uri uri;
            try (android.database.Cursor c = context.getContentResolver().query(collection, null,
                    MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{stream}, null)) {
                c.moveToFirst();
                file = new File(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                uri = android.content.ContentUris.withAppendedId(collection, c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
                intent.setType(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
            }
            intent.setAction(System.getProperty("start.action", Intent.ACTION_SEND));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            System.out.println("SHARED " + file + " " + file.length() + " " + sha256(file));
        }
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                String value = pair.substring(pair.indexOf('=') + 1);
                if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), value);
                }
            }
        }
        return intent;
    }

    private void show(Activity activity) throws Exception {
        shown = activity;
        File file = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        Phone.screenshot(activity, file);
        System.out.println("SCREEN " + activity.getClass().getName() + " " + Phone.texts(activity) + " -> " + file);
    }

    /** What a phone holds: storage, a few pictures, a song, a document and a contact. */
    private static void givePhoneData(Context context) throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 400_000, 400_000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 400_000, 400_000);
        // The internal volume, whose size the dashboard's storage card shows (Robolectric's stats
        // for the default volume: 8 GiB, half of it free).
        ((ShadowStorageManager) Shadow.extract(context.getSystemService(StorageManager.class))).addStorageVolume(
                new StorageVolumeBuilder("emulated", Environment.getExternalStorageDirectory(), "Internal shared storage",
                        android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).setFsUuid(null).build());
        addMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "DCIM/Camera/", "beach.jpg", "image/jpeg", 3000);
        addMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Screenshots/", "screen.png", "image/png", 2000);
        addMedia(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music/", "song.mp3", "audio/mpeg", 5000);
        addMedia(context, MediaStore.Files.getContentUri("external"), "Documents/", "notes.pdf", "application/pdf", 1000);
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, "Ada Lovelace");
        context.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
    }

    /** A file in shared storage with its MediaStore row, the way a camera or download leaves it. */
    static File addMedia(Context context, Uri collection, String relativePath, String name, String mime, int size) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        Uri uri = context.getContentResolver().insert(collection, values);
        try (java.io.OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] content = new byte[size];
            for (int i = 0; i < size; i++) {
                content[i] = (byte) (i * 31 + name.length());
            }
            out.write(content);
        }
        values.clear();
        values.put(MediaStore.MediaColumns.SIZE, size);
        context.getContentResolver().update(uri, values, null, null);
        try (android.database.Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            c.moveToFirst();
            return new File(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        }
    }
}
