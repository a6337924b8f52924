/*
 * Sends user ids, user properties and events to Firebase Analytics and echoes each event to the
 * debug log. Property maps are copied into a Bundle before logging. Each instance sets the
 * app_tester user property to release as soon as it is built.
 */
package app.analytics.events

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import com.google.firebase.analytics.FirebaseAnalytics
import debuglog.DebugLogger
import debuglog.LogLevel
import java.io.Serializable

class FirebaseTracker(application: Application) : AnalyticsSink {
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    init {
        // Runs after the analytics property initializer above, so setUserProperty already has a
        // Firebase instance to call.
        setUserProperty("app_tester", "release")
    }

    override val provider: AnalyticsProvider
        get() = AnalyticsProvider.FIREBASE

    override fun setUserId(userId: String) {
        analytics.setUserId(userId)
    }

    override fun setUserProperty(key: String, value: String) {
        analytics.setUserProperty(key, value)
    }

    override fun logEvent(event: String) {
        val name = event ?: ""
        analytics.logEvent(name, null)
        DebugLogger.log(LogLevel.FIREBASE_ANALYTIC, name)
    }

    override fun logEventWithProperties(event: String, properties: HashMap<String, String>) {
        val name = event ?: ""
        val props = HashMap<String, Any>()
        for (key in properties.keys) {
            // Copies into an untyped map so the Bundle step below can choose a put method from
            // each value's runtime type.
            props[key ?: ""] = properties[key] ?: ""
        }
        // Copies the properties into a bundle, rejecting value types a bundle cannot hold
        val bundle = Bundle()
        for ((key, value) in props) {
            // Every value here comes from a String map, so it matches the CharSequence branch,
            // which is tested before the Serializable branch could take it.
            when (value) {
                is Bundle -> bundle.putBundle(key, value)
                is Byte -> bundle.putByte(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is Char -> bundle.putChar(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Float -> bundle.putFloat(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                is Short -> bundle.putShort(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                else -> throw IllegalArgumentException("$value is of a type that is not currently supported")
            }
        }
        analytics.logEvent(name, bundle)
        // Logs the name with the map's toString, so an event share with target sms prints as
        // "share, {target=sms}".
        DebugLogger.log(LogLevel.FIREBASE_ANALYTIC, "%s, %s", name, props.toString())
    }
}
