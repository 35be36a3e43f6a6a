package engine.app.serviceprovider;

import android.content.Context;

/** Stand-in for the ads engine's rewarded-ad cache: no rewarded ad is ever loaded. */
public class AdMobRewardedAds {

    private static final AdMobRewardedAds INSTANCE = new AdMobRewardedAds();

    public static AdMobRewardedAds getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isRewardedLoaded() {
        return false;
    }
}
