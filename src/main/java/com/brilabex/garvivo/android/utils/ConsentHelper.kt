/*
 * Asks the user messaging platform to refresh the user's consent information for the given
 * activity, using default request parameters, and passes the result to an InsetsConsentListener
 * bound to that activity.
 */
package com.brilabex.garvivo.android.utils

import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.brilabex.garvivo.android.BaseActivity
import app.listeners.InsetsConsentListener
import app.ui.logAds

class ConsentHelper {
    fun showConsentDialog(activity: BaseActivity) {
        logAds("Try to show user consent dialog")

        var params = ConsentRequestParameters.Builder().build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(activity, params, InsetsConsentListener(activity), com.google.firebase.messaging.r_2(17))
    }
}
