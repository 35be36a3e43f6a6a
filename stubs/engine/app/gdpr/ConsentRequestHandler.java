package engine.app.gdpr;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ads engine's consent handler: no consent form is needed, so the callback runs
 * at once from the constructor, and no privacy option is offered.
 */
public class ConsentRequestHandler {

    public interface ConsentCallback {
        void onConsentDone();
    }

    public ConsentRequestHandler(Activity activity, ConsentCallback callback) {
        if (callback != null) callback.onConsentDone();
    }

    public boolean isShowPrivacyOption(Context context) {
        return false;
    }
}
