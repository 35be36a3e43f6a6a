package engine.util;

import android.content.Context;
import android.widget.LinearLayout;

import engine.app.listener.OnBannerAdsIdLoaded;

/** Stand-in for the ads engine's banner container: a plain vertical LinearLayout. */
public class LinearLayoutBannerAdsContainer extends LinearLayout {

    public LinearLayoutBannerAdsContainer(Context context, OnBannerAdsIdLoaded listener) {
        super(context);
        setOrientation(VERTICAL);
    }
}
