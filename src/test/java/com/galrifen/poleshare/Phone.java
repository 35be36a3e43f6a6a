package com.galrifen.poleshare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Plays the part of Android's activity manager for a test or the start command: starts the
 * activities that the program starts, and hands back the results of those started for one.
 */
public class Phone {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<Integer> requestCodes = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public Phone() {
        // A phone knows which package runs under the app's user id.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setPackagesForUid(app.getApplicationInfo().uid, app.getPackageName());
        // ... and has a shared storage volume.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        // Android creates the app's content providers when it starts the app.
        try {
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The phone's audio and video files play, for a minute each, received ones too.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(Environment.getExternalStorageDirectory().toPath())) {
                return files.map(java.nio.file.Path::toFile).anyMatch(file -> {
                    String name = file.getName();
                    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1));
                    return mime != null && (mime.startsWith("audio/") || mime.startsWith("video/"))
                            && (source.equals(DataSource.toDataSource(file.getPath())) || source.equals(DataSource.toDataSource(app, Uri.fromFile(file))));
                }) ? new ShadowMediaPlayer.MediaInfo(60_000, 0) : null;
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }

    public Activity start(Intent intent) {
        launch(intent, -1);
        return follow();
    }

    /** Starts an activity on top; the one below is paused, then stopped once the new one shows. */
    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) {
                below.pause();
            }
            // The new screen's setup runs what the main looper has queued now, not what the
            // program's threads keep handing over meanwhile (a transfer's progress): a barrier holds that back.
            android.os.MessageQueue queue = Looper.getMainLooper().getQueue();
            int barrier = ReflectionHelpers.callInstanceMethod(queue, "postSyncBarrier");
            try {
                stack.push(Robolectric.buildActivity(type, intent).setup());
            } finally {
                ReflectionHelpers.callInstanceMethod(queue, "removeSyncBarrier", ReflectionHelpers.ClassParameter.from(int.class, barrier));
            }
            requestCodes.add(0, requestCode);
            if (below != null) {
                below.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and follows starts and finishes until the screen settles. */
    public Activity follow() {
        // What is due within the next seconds (a splash's timer, say) runs too.
        return follow(java.time.Duration.ofSeconds(11), true);
    }

    /**
     * As follow(), letting the main looper's clock move by the given step each round, and
     * returning after a round without a start or finish even if the main looper is not through
     * (the start command's watch while a transfer runs).
     */
    public Activity follow(java.time.Duration step) {
        return follow(step, false);
    }

    private Activity follow(java.time.Duration step, boolean settle) {
        for (int i = 0; i < 50; i++) {
            // follow() runs all that is due, as Robolectric does, till the screen has caught up;
            // the watch runs in slices.
            if (settle) {
                settle(step);
            } else {
                runMainLooper(step);
            }
            Activity top = stack.peek().get();
            ShadowActivity shadow = shadowOf(top);
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            if (forResult != null && forResult.intent.getComponent() != null
                    && forResult.intent.getComponent().getPackageName().equals(top.getPackageName())) {
                launch(forResult.intent, forResult.requestCode);
                continue;
            }
            if (forResult != null) {
                // Another app opens over the program (the store, a mail composer, a chooser).
                System.out.println("OTHER APP " + forResult.intent.toUri(0));
                continue;
            }
            Intent service = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                startService(service);
                continue;
            }
            if (top.isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                int requestCode = requestCodes.remove(0);
                // The top one is paused, the one below gets its result and shows again, then the top one goes.
                done.pause();
                if (requestCode >= 0) {
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                }
                stack.peek().restart().resume();
                done.stop().destroy();
                continue;
            }
            return top;
        }
        return stack.peek().get();
    }

    /**
     * Runs the main looper as idleFor(step) does: what is due now, then the clock moves on to the
     * next task within the step, and so on. While the program's threads hand over work faster
     * than it is done (a transfer's progress), it ends once the screen has caught up: what is due
     * now runs round by round (a round: what was queued when it began, a tap's click among it,
     * the clock moving on as long as it took, a frame at least), until a round changes no dialog
     * shown, and half a second has passed, as long as a tap's animations take to show its effect.
     */
    private static void settle(java.time.Duration step) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + step.toMillis();
        long shownEffect = android.os.SystemClock.uptimeMillis() + 500;
        List<Dialog> shown = null;
        while (true) {
            boolean[] round = {false};
            long started = System.nanoTime();
            new android.os.Handler(Looper.getMainLooper()).post(() -> round[0] = true);
            while (!round[0]) {
                runMainLooper(java.time.Duration.ZERO);
            }
            if (main.isIdle()) {
                java.time.Duration next = main.getNextScheduledTaskTime();
                if (next.isZero() || next.toMillis() > end) {
                    android.os.SystemClock.setCurrentTimeMillis(end);
                    return;
                }
                android.os.SystemClock.setCurrentTimeMillis(next.toMillis());
                continue;
            }
            List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
            dialogs.removeIf(dialog -> !dialog.isShowing());
            if (dialogs.equals(shown) && android.os.SystemClock.uptimeMillis() >= shownEffect) {
                return;
            }
            shown = dialogs;
            // The clock moves on as long as the round took, a frame at least, so a frame, an
            // animation's step or a timer due meanwhile runs.
            android.os.SystemClock.setCurrentTimeMillis(Math.min(end, android.os.SystemClock.uptimeMillis()
                    + Math.max(16, (System.nanoTime() - started) / 1_000_000)));
        }
    }

    /**
     * Runs what the main looper has due within the step, as idleFor does, but for a tenth of a
     * second of work at most: while the program's threads post faster than the main
     * thread works through (a transfer's progress), a screen it starts shows at once, as on a phone.
     */
    static void runMainLooper(java.time.Duration step) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + step.toMillis();
        long stop = System.nanoTime() + 100_000_000L;
        while (System.nanoTime() < stop) {
            java.time.Duration next = main.getNextScheduledTaskTime();
            if (next.isZero() && main.isIdle() || next.toMillis() > end) {
                // Through: the clock moves to the step's end (idleFor would also run what the
                // threads hand over meanwhile, on and on while they keep posting).
                android.os.SystemClock.setCurrentTimeMillis(end);
                return;
            }
            if (next.toMillis() > android.os.SystemClock.uptimeMillis()) {
                // The clock moves on to the next task, as idleFor moves it.
                android.os.SystemClock.setCurrentTimeMillis(next.toMillis());
            }
            main.runOneTask();
        }
    }

    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) {
        try {
            Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(intent.getComponent().getClassName()), intent)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return stack.peek().get();
    }

    public Activity click(int viewId) {
        top().findViewById(viewId).performClick();
        return follow();
    }

    /** The texts on screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        screenshot(activity.getWindow().getDecorView(), file);
    }

    /** A window's picture: its root view drawn as it is laid out, at the screen's width if it has no size yet. */
    public static void screenshot(View root, File file) throws IOException {
        if (root.getWidth() == 0) {
            android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
