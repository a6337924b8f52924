/*
 * Runs when the user dismisses the consent form: it logs the form error's code and message if
 * there is one, then starts the AppLovin SDK.
 */
package com.brilabex.garvivo.android.utils;

import app.ads2.AdGate;

import app.ui.AppUtilsKt;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        AppUtilsKt.logAds("Consent form loaded");
        if (formError != null) {
            StringBuilder errMsg = new StringBuilder();
            errMsg.append("Consent form load error: ");
            errMsg.append(formError.getErrorCode());
            errMsg.append(": ");
            errMsg.append(formError.getMessage());
            errMsg.append(" ");
            AppUtilsKt.logAds(errMsg.toString());
        }
        // Runs on both paths, so a consent form error never blocks ad SDK start-up.
        AdGate.initAppLovinSdk();
    }
}
