// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform): the consent form's callbacks.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
