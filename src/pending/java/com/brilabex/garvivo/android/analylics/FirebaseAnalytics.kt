/*
 * Sends analytics events to Firebase and also writes each one to the local event log file and the
 * debug logger. Event names, parameter keys and values all pass through formatString first, so
 * "Account Created" is sent as "account_created".
 */
package com.brilabex.garvivo.android.analylics

import android.app.Application
import com.brilabex.garvivo.android.utils.Log
import com.brilabex.garvivo.android.utils.debuglogs.FLDebugLogger
import com.brilabex.garvivo.android.utils.toBundle
import java.util.Locale

class FirebaseAnalytics(application: Application) : AnalyticsBasic {
    val logger: com.google.firebase.analytics.FirebaseAnalytics =
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(application)
    override fun initUserId(userId: String) {
        logger.setUserId(userId)
    }

    override fun sendEvent(event: String) {
        val eventReadyToSend = formatString(event)
        logger.logEvent(eventReadyToSend, null)

        Log.logEventsToFile(eventReadyToSend)
        FLDebugLogger.logFirebaseAnalytic(eventReadyToSend)
    }

    /**
     * Rebuilds the map with formatted keys and values. Two keys that differ only in case or in
     * spaces versus underscores, such as "Sent Via" and "sent_via", collapse into one entry, and
     * the one iterated last wins.
     */
    override fun sendEvent(event: String, map: MutableMap<String, String>) {
        val eventReadyToSend = formatString(event)
        val data = HashMap<String, String>()
        for (key in map.keys) {
            data[formatString(key)] = formatString(map[key])
        }
        logger.logEvent(eventReadyToSend, data.toBundle())

        Log.logEventsToFile("%s, %s", eventReadyToSend, data.toString())
        FLDebugLogger.logFirebaseAnalytic("%s, %s", eventReadyToSend, data.toString())
    }

    /**
     * Lowercases with the device's default locale and swaps each space for an underscore; null
     * gives an empty string.
     */
    private fun formatString(value: String?): String {
        return value?.toLowerCase(Locale.getDefault())?.replace(' ', '_') ?: ""
    }

    override fun getAnalyticsId(): String {
        return logger.firebaseInstanceId
    }
}
