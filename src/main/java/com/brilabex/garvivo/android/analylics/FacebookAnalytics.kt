/*
 * Wraps the Facebook app events logger to report completed registrations, and stays outside the
 * AnalyticsBasic interface. The init block activates the app and turns off automatic event
 * logging. If that throws, it logs the error and carries on, then creates the logger used by
 * sendCompleteRegistration.
 */
package com.brilabex.garvivo.android.analylics

import android.app.Application
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.brilabex.garvivo.android.utils.Log

class FacebookAnalytics(application: Application) {

    private var logger: AppEventsLogger

    init {
        try {
            AppEventsLogger.activateApp(application)
            FacebookSdk.setAutoLogAppEventsEnabled(false)
        } catch (e: Exception) {
            Log.e("Cannot activate app event logger")
        }
        logger = AppEventsLogger.newLogger(application)
    }

    /**
     * Sends the standard complete-registration event along with its method; PHONE, for example,
     * gives fb_registration_method = "phone".
     */
    fun sendCompleteRegistration(method: RegistrationMethod) {
        val parameters = Bundle()
        parameters.putString("fb_registration_method", method.method)
        logger.logEvent("fb_mobile_complete_registration", parameters)
    }

    enum class RegistrationMethod(val method: String) {
        EMAIL("email"),
        PHONE("phone")
    }
}
