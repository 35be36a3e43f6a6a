package com.google.android.ump;

import android.app.Activity;

/** Stand-in for Google's User Messaging Platform: no consent form is needed or shown. */
public class UserMessagingPlatform {

    /** There is no privacy options form: the listener is told at once, without an error. */
    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
