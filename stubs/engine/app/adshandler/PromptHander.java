package engine.app.adshandler;

import android.app.Activity;

/** Stand-in for the ads engine's PromptHander: no rating prompt is shown. */
public class PromptHander {

    public void rateUsDialog(boolean isFromMenu, Activity activity) {
    }
}
