// Stand-in for Google User Messaging Platform (com.google.android.ump:user-messaging-platform): a device where consent is not required
// (status UNKNOWN until the first update, then NOT_REQUIRED); no form is ever shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UserMessagingPlatform {
    private static int status = ConsentInformation.CONSENT_STATUS_UNKNOWN;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
                Log.i("UserMessagingPlatform", "requestConsentInfoUpdate: consent not required");
                new Handler(Looper.getMainLooper()).post(() -> {
                    status = CONSENT_STATUS_NOT_REQUIRED;
                    onSuccess.onConsentInfoUpdateSuccess();
                });
            }

            @Override public int getConsentStatus() { return status; }
            @Override public boolean canRequestAds() { return status == CONSENT_STATUS_NOT_REQUIRED || status == CONSENT_STATUS_OBTAINED; }
            @Override public boolean isConsentFormAvailable() { return false; }
        };
    }

    /** No form is required here, so the listener is told at once that nothing was shown. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        Log.i("UserMessagingPlatform", "loadAndShowConsentFormIfRequired: no form required");
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
