package engine.app.listener;

/** Stand-in for the ads engine's listener: result of caching a full-screen ad. */
public interface OnCacheFullAdLoaded {
    void onCacheFullAd();

    void onCacheFullAdFailed();
}
