/*
 * Sends events, user ids and user properties to Firebase Analytics and echoes events through
 * logAnalytic. Property maps are copied and turned into a Bundle before sending. Construction also
 * sets the app_tester user property to release.
 */
package analytics.events

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import app.ui.logAnalytic
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

class FirebaseTracker(application: Application) : AnalyticsTracker {
    /**
     * Kotlin runs initializers in the order they are declared, so this value is assigned before
     * the init block below uses it.
     */
    private val firebaseAnalytics: FirebaseAnalytics =
        FirebaseAnalytics.getInstance(application)

    override fun logEvent(event: String) {
        // Passing a null Bundle sends the event with no parameters.
        firebaseAnalytics.a.zza(event, null as Bundle?)
        logAnalytic(string = event)
    }

    override fun logEventWithProperties(event: String, map: HashMap<String, String>) {
        var bundle = Bundle()
        var result = HashMap<String, String>()
        // The copy in result is what gets logged after the event is sent.
        for (key in map.keys) {
            val safeKey = if (key == null) "" else key
            val safeVal = if (map[key] == null) "" else map[key]
            result[safeKey] = safeVal!!
        }
        // Put every value into the bundle with the setter for its type
        val properties: Map<String, Any?> = result
        for ((property, value) in properties) {
            // Every value here is a String, so each entry goes through putCharSequence. For
            // example, {"sms" to "hi"} becomes a char-sequence entry sms=hi.
            when (value) {
                is Bundle -> bundle.putBundle(property, value)
                is Byte -> bundle.putByte(property, value)
                is ByteArray -> bundle.putByteArray(property, value)
                is Char -> bundle.putChar(property, value)
                is CharArray -> bundle.putCharArray(property, value)
                is CharSequence -> bundle.putCharSequence(property, value)
                is Float -> bundle.putFloat(property, value)
                is FloatArray -> bundle.putFloatArray(property, value)
                is Parcelable -> bundle.putParcelable(property, value)
                is Serializable -> bundle.putSerializable(property, value)
                is Short -> bundle.putShort(property, value)
                is ShortArray -> bundle.putShortArray(property, value)
                else -> throw IllegalArgumentException("$value is of a type that is not currently supported")
            }
        }
        firebaseAnalytics.a.zza(event, bundle)
        // This logs, for example, "invite_screen_message, {sms=hi}".
        logAnalytic("%s, %s", event, result.toString())
    }

    override fun setUserId(userId: String) {
        firebaseAnalytics.a.zzd(userId)
    }

    override fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.a.zzb(key, value)
    }

    override val provider: AnalyticsProvider
        get() = AnalyticsProvider.FIREBASE

    /**
     * This runs once per tracker, after firebaseAnalytics is set, and marks the user with
     * app_tester=release.
     */
    init {
        val release = "release"
        val isInternal = "app_tester"
        setUserProperty(isInternal, release)
    }
}
