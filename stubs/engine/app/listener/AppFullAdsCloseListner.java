package engine.app.listener;

/** Stand-in for the ads engine's listener: told when a full-screen ad is closed. */
public interface AppFullAdsCloseListner {
    void onFullAdClosed();
}
