package com.google.android.ump;

/** Stand-in for the UMP consent form type: only its dismissed listener is used. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
