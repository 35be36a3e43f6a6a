package com.galrifen.poleshare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * The README's start command: starts the program the way Android does and prints each screen it
 * reaches with its texts, writing a screenshot of it to target/screens/.
 * Properties: start.activity (class to start, default the launcher), start.action, start.extras
 * (k=v,...), start.click (taps, comma-separated, made in turn), start.runs (how many times the
 * program is started, default 1), start.grant (true: the user has allowed every permission the
 * program asks for), start.stream (the name of a file of the phone, shared into the program as
 * Intent.EXTRA_STREAM; its size and SHA-256 are printed), start.streams (names, comma-separated,
 * shared together, ACTION_SEND_MULTIPLE), start.wait (seconds to keep following
 * the program after the clicks, for a transfer), start.wifi (ssid:password, the hotspot this
 * phone's Wi-Fi finds, and the password it has; a join with another password fails).
 * A tap is a view id name, id#n (the n-th view with that id), text:label (a finger's tap on the
 * text shown), menu:title (opens the overflow menu of the top screen's toolbar and picks that
 * item), id=text (types the text into that view) or back. Views are looked up in the
 * top screen and in the dialogs that show over it, waiting until one shows. Each toast and dialog is
 * printed as it shows (TOAST; DIALOG, with a screenshot). After start.wait the files in the "Phone Switch" folder are
 * printed with size and SHA-256.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {HotspotShadow.class, WifiJoinShadow.class})
public class ProgramStart {
    private int shot;
    private Activity shown;
    private int toasts;
    private final Set<Dialog> reported = Collections.newSetFromMap(new IdentityHashMap<>());

    @Test
    public void start() throws Exception {
        // The chat board's feedback goes to the replacement server on this machine.
        feedbackserver.FeedbackServer server = feedbackserver.FeedbackServer.start(0);
        System.setProperty(com.network.APIClient.BASE_URL_PROPERTY, server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        // Two phones have the same storage root path, each its own storage: <tmpdir>/poleshare links
        // to target/phone of the checkout that the start's JVM runs in, cleared as a new phone's.
        java.nio.file.Path storage = java.nio.file.Paths.get(System.getProperty("java.io.tmpdir"), "poleshare");
        if (!Files.isSymbolicLink(storage)) {
            delete(storage);
            try {
                Files.createSymbolicLink(storage, java.nio.file.Paths.get("/proc/self/cwd/target/phone"));
            } catch (java.nio.file.FileAlreadyExistsException e) {
                // The other phone's start made the link.
            }
        }
        delete(java.nio.file.Paths.get("target/phone"));
        Files.createDirectories(java.nio.file.Paths.get("target/phone"));
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(storage.resolve("storage/emulated/0")));
        Phone phone = new Phone();
        givePhoneData(context);
        if (Boolean.getBoolean("start.grant")) {
            // The user allows every permission the program asks for.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        int runs = Integer.parseInt(System.getProperty("start.runs", "1"));
        for (int run = 1; run <= runs; run++) {
            phone = run == 1 ? phone : new Phone();
            show(phone.start(intent(context)));
            // The clicks belong to the first run; a later run shows where the program starts then.
            String clicks = run == 1 ? System.getProperty("start.click", "") : "";
            for (String id : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
                if (id.contains("=")) {
                    ((TextView) view(phone, id.substring(0, id.indexOf('=')).trim())).setText(id.substring(id.indexOf('=') + 1));
                    continue;
                }
                if (id.trim().equals("back")) {
                    // As before a tap, what the program's threads have handed over is done first;
                    // then Back goes to a dialog that shows, else to the top screen.
                    takeWhatThreadsHandedOver();
                    List<Dialog> dialogs = dialogs(phone.top());
                    if (dialogs.isEmpty()) {
                        phone.top().onBackPressed();
                    } else {
                        dialogs.get(dialogs.size() - 1).onBackPressed();
                    }
                } else if (id.trim().startsWith("wait:")) {
                    // The user waits that many seconds before the next tap.
                    long until = android.os.SystemClock.uptimeMillis() + 1000L * Integer.parseInt(id.trim().substring(5));
                    while (android.os.SystemClock.uptimeMillis() < until) {
                        Phone.runMainLooper(java.time.Duration.ofMillis(100));
                    }
                } else if (id.trim().startsWith("text:")) {
                    tap(view(phone, id.trim()));
                } else if (id.trim().startsWith("menu:")) {
                    // The toolbar's overflow menu opens, and the item is picked there.
                    Toolbar toolbar = (Toolbar) view(phone, id.trim());
                    toolbar.showOverflowMenu();
                    Phone.runMainLooper(java.time.Duration.ZERO);
                    toolbar.getMenu().performIdentifierAction(menuItem(toolbar, id.trim().substring(5)).getItemId(), 0);
                } else {
                    view(phone, id.trim()).performClick();
                }
                show(phone.follow());
            }
        }
        // A transfer runs on the program's own threads: the screens are followed while it goes on.
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("start.wait", "0"));
        while (System.currentTimeMillis() < end) {
            watch(phone);
        }
        if (System.getProperty("start.wait") != null) {
            show(phone.top());
            printPhoneSwitchFolder();
        }
    }

    /**
     * The view a tap names, in the top screen or a dialog that shows, once it shows: an id name,
     * id#n (the n-th view with that id), text:label (the view showing that text) or menu:title
     * (the toolbar whose overflow menu has that item).
     */
    private View view(Phone phone, String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] idAndIndex = name.split("#");
        int id = context.getResources().getIdentifier(idAndIndex[0], "id", context.getPackageName());
        int index = idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 1;
        // A tap waits as long as the program is followed (start.wait), at least half a minute.
        for (int i = 0; i < Math.max(300, 10 * Integer.getInteger("start.wait", 0)); i++) {
            List<View> found = new ArrayList<>();
            find(phone.top().getWindow().getDecorView(), idAndIndex[0], id, found);
            for (Dialog dialog : dialogs(phone.top())) {
                find(dialog.getWindow().getDecorView(), idAndIndex[0], id, found);
            }
            if (found.size() >= index) {
                takeWhatThreadsHandedOver();
                return found.get(index - 1);
            }
            watch(phone);
        }
        throw new IllegalStateException("no view " + name + " on " + phone.top().getClass().getName());
    }

    /** The program is followed a fifth of a second, printing the top screen when it changes. */
    private void watch(Phone phone) throws Exception {
        letThreadsWork();
        Activity top = phone.follow(java.time.Duration.ofMillis(200));
        report();
        if (top != shown) {
            show(top);
        }
    }

    /** The program's threads work a while, unless the main thread has work they handed over. */
    private static void letThreadsWork() throws InterruptedException {
        if (shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
            Thread.sleep(100);
        }
    }

    /** What the program's threads have handed to the main thread is done first, as a user pauses. */
    private static void takeWhatThreadsHandedOver() throws InterruptedException {
        Thread.sleep(300);
        Phone.runMainLooper(java.time.Duration.ZERO);
    }

    /**
     * A finger's tap on the middle of the view: the view itself, else the nearest row or group
     * around it, takes it where it lands, the view on top first.
     */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            target.getLocationInWindow(at);
            if (target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0))) {
                target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
                return;
            }
        }
    }

    private static void find(View view, String name, int id, List<View> found) {
        // A finger taps what is drawn: a view that shows, with a size (a dialog's views have one
        // once it is laid out, and so pictured).
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (name.startsWith("text:") ? view instanceof TextView && ((TextView) view).getText().toString().equals(name.substring(5))
                : name.startsWith("menu:") ? menuItem(view, name.substring(5)) != null : view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), name, id, found);
        }
    }

    /** The item with that title that a toolbar's overflow menu shows, or null. */
    private static MenuItem menuItem(View view, String title) {
        for (int i = 0; view instanceof Toolbar && i < ((Toolbar) view).getMenu().size(); i++) {
            MenuItem item = ((Toolbar) view).getMenu().getItem(i);
            if (item.isVisible() && title.equals(String.valueOf(item.getTitle()))) {
                return item;
            }
        }
        return null;
    }

    /** The dialogs that show over the top screen (or all that show, top null), oldest first. */
    private static List<Dialog> dialogs(Activity top) {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        dialogs.removeIf(dialog -> {
            android.content.Context owner = dialog.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            return !dialog.isShowing() || top != null && owner != top;
        });
        return dialogs;
    }

    /** Prints each toast and each dialog as it shows, writing a screenshot of the dialog. */
    private void report() throws java.io.IOException {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        }
        for (Dialog dialog : dialogs(null)) {
            // A dialog is pictured once laid out, as it shows.
            if (dialog.getWindow().getDecorView().isLaidOut() && reported.add(dialog)) {
                String name = dialog.getClass().getName();
                File file = new File("target/screens/" + (++shot) + "-dialog-" + name.substring(name.lastIndexOf('.') + 1) + ".png");
                Phone.screenshot(dialog.getWindow().getDecorView(), file);
                System.out.println("DIALOG " + Phone.texts(dialog.getWindow().getDecorView()) + " -> " + file);
            }
        }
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

    /** Deletes a folder with what it holds, if it is there. */
    private static void delete(java.nio.file.Path folder) throws java.io.IOException {
        try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(folder)) {
            paths.sorted(Collections.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (java.nio.file.NoSuchFileException e) {
            // Nothing is there.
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
        String streams = System.getProperty("start.streams", System.getProperty("start.stream"));
        if (streams != null) {
            // The files' entries in MediaStore, as a gallery or file manager shares them.
            ArrayList<Uri> uris = new ArrayList<>();
            for (String name : streams.split(",")) {
                Uri collection = MediaStore.Files.getContentUri("external");
                try (android.database.Cursor c = context.getContentResolver().query(collection, null,
                        MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{name}, null)) {
                    c.moveToFirst();
                    File file = new File(c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
                    uris.add(android.content.ContentUris.withAppendedId(collection, c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))));
                    intent.setType(uris.size() == 1 ? c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)) : "*/*");
                    System.out.println("SHARED " + file + " " + file.length() + " " + sha256(file));
                }
            }
            if (System.getProperty("start.streams") != null) {
                intent.setAction(System.getProperty("start.action", Intent.ACTION_SEND_MULTIPLE));
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else {
                intent.setAction(System.getProperty("start.action", Intent.ACTION_SEND));
                intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }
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
        report();
        shown = activity;
        File file = new File("target/screens/" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        Phone.screenshot(activity, file);
        System.out.println("SCREEN " + activity.getClass().getName() + " " + Phone.texts(activity) + " -> " + file);
    }

    /** What a phone holds: storage, a few pictures, a video, a song, a document and a contact. */
    private static void givePhoneData(Context context) throws Exception {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 400_000, 400_000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 400_000, 400_000);
        // The internal volume, whose size the dashboard's storage card shows (Robolectric's stats
        // for the default volume: 8 GiB, half of it free).
        ((ShadowStorageManager) Shadow.extract(context.getSystemService(StorageManager.class))).addStorageVolume(
                new StorageVolumeBuilder("emulated", Environment.getExternalStorageDirectory(), "Internal shared storage",
                        android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).setFsUuid(null).build());
        HostData.providers();
        HostData.file("DCIM/Camera", "beach.jpg", 3000, "image/jpeg");
        HostData.file("DCIM/Camera", "sunset.jpg", 4000, "image/jpeg");
        HostData.file("Pictures/Screenshots", "screen.png", 2000, "image/png");
        // A video of a phone's size: a transfer of it lasts long enough to pause or cancel.
        HostData.file("Movies", "clip.mp4", 500_000_000, "video/mp4");
        HostData.file("Music", "song.mp3", 5000, "audio/mpeg");
        HostData.file("Documents", "notes.pdf", 1000, "application/pdf");
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, "Ada Lovelace");
        contact.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, 1);
        Uri uri = context.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, contact);
        contact.clear();
        contact.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, uri.getLastPathSegment());
        contact.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "+441234567");
        context.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact);
    }
}
