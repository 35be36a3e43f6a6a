package engine.app.listener;

/** Stand-in for the ads engine's listener: result of the in-app update check. */
public interface InAppUpdateListener {
    void onUpdateAvailable();

    void onUpdateNotAvailable();
}
