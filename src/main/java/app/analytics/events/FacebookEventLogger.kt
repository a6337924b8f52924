/*
 * Activates the Facebook app events logger at construction with automatic event logging switched
 * off; if any step throws, the error is logged and logger stays null.
 */
package app.analytics.events

import android.app.Application
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.brilabex.garvivo.android.utils.Logging

class FacebookEventLogger(application: Application) {
    var logger: AppEventsLogger? = null

    init {
        try {
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            AppEventsLogger.activateApp(application)
            logger = AppEventsLogger.newLogger(application)
        } catch (e: Throwable) {
            Logging.error("Cannot activate app event logger", e)
        }
    }
}
