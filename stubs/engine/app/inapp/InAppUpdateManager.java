package engine.app.inapp;

import android.app.Activity;

import engine.app.listener.InAppUpdateListener;

/** Stand-in for the ads engine's in-app update check: no update is ever available. */
public class InAppUpdateManager {

    public InAppUpdateManager(Activity activity) {
    }

    public void checkForAppUpdate(InAppUpdateListener listener) {
        if (listener != null) listener.onUpdateNotAvailable();
    }
}
