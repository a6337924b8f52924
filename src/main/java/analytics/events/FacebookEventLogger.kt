/*
 * Builds one AppEventsLogger when the class is constructed, after first switching a Facebook SDK
 * setting off. Any Throwable along the way is logged and leaves logger null, so callers must
 * handle null.
 */
package analytics.events

import android.app.Application
import com.facebook.appevents.AppEventsLogger
import app.ui.logAnalytic

class FacebookEventLogger(application: Application) {

    /**
     * The outer catch takes every Throwable, so building this class never throws.
     */
    val logger: AppEventsLogger? = try {
        val userSettings = com.facebook.q0_2.a
        // This block is skipped when rd.a_2.b returns true. A failure inside it goes to rd.a_2.a
        // and does not stop the logger from being created.
        if (!rd.a_2.b(com.facebook.q0_2::class.java)) {
            try {
                // Switch the setting off; save it if the settings are loaded, else load them
                val setting = com.facebook.q0_2.e
                setting.c = false
                setting.d = System.currentTimeMillis()
                if (com.facebook.q0_2.b.get()) {
                    userSettings.m(setting)
                } else {
                    userSettings.e()
                }
            } catch (e: Throwable) {
                rd.a_2.a(com.facebook.q0_2::class.java, e)
            }
        }
        com.facebook.appevents.i.a_2.b(application, null)
        AppEventsLogger(application, null, null, null)
    } catch (e: Throwable) {
        logAnalytic(message = "Cannot activate app event logger", throwable = e)
        null
    }

}
