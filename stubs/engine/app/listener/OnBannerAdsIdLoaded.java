package engine.app.listener;

/** Stand-in for the ads engine's listener: result of a banner load. */
public interface OnBannerAdsIdLoaded {
    void onBannerFailToLoad();

    void loadandshowBannerAds();
}
