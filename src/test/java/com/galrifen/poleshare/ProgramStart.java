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
 * times the program is started, default 1).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = HotspotShadow.class)
public class ProgramStart {
    private int shot;

    @Test
    public void start() throws Exception {
        // The chat board's feedback goes to the replacement server on this machine.
        feedbackserver.FeedbackServer server = feedbackserver.FeedbackServer.start(0);
        System.setProperty(com.network.APIClient.BASE_URL_PROPERTY, server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Phone phone = new Phone();
        givePhoneData(context);
        int runs = Integer.parseInt(System.getProperty("start.runs", "1"));
        for (int run = 1; run <= runs; run++) {
            phone = run == 1 ? phone : new Phone();
            show(phone.start(intent(context)));
            String clicks = System.getProperty("start.click", "");
            for (String id : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
                show(phone.click(context.getResources().getIdentifier(id.trim(), "id", context.getPackageName())));
            }
        }
    }

    private static Intent intent(Context context) throws ClassNotFoundException {
        Intent intent = new Intent(context, Class.forName(System.getProperty("start.activity",
                "com.ralrovo.phoneswitch.ui.activities.splash.SplashActivity")));
        intent.setAction(System.getProperty("start.action", Intent.ACTION_MAIN));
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
            out.write(new byte[size]);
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
