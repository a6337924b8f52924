/*
 * Sends analytics events to per-provider trackers kept in one map. track walks an event's
 * destinations, skips any provider with no tracker, and picks the plain or the property-carrying
 * log call. log, logEvent and send only forward to track, while user properties go to every
 * registered tracker at once.
 */
package analytics.events

import android.content.Context
import android.net.Uri
import com.brilabex.garvivo.android.utils.RemoteConfigProvider

/**
 * Sends each event to the registered tracker of every provider the event names; App.onCreate
 * registers the trackers.
 */
object Analytics {
    val trackers = Trackers()
    var facebook: FacebookEventLogger? = null

    class Trackers {
        val map = HashMap<AnalyticsProvider, AnalyticsTracker>()
    }

    @JvmStatic
    fun track(event: AnalyticsEvent) {
        for (provider in event.destinations) {
            val tracker = trackers.map[provider] ?: continue
            if (event.properties.isEmpty()) {
                tracker.logEvent(event.eventName)
            } else {
                // Null property values go out as empty strings, copied into a new HashMap because
                // the tracker interface takes that type.
                tracker.logEventWithProperties(event.eventName, HashMap(event.properties.mapValues { it.value ?: "" }))
            }
        }
    }

    fun log(event: AnalyticsEvent) = track(event)

    fun logEvent(event: AnalyticsEvent) = track(event)

    fun send(event: AnalyticsEvent) = track(event)

    @JvmStatic
    fun setUserProperty(key: String, value: String) {
        for (tracker in trackers.map.values) tracker.setUserProperty(key, value)
    }

    /**
     * For example, LoginMethod.PHONE is stored as "phone".
     */
    fun setLoginMethod(method: LoginMethod) = setUserProperty("login_method", method.name.lowercase())

    fun getTestCohort(): String? = RemoteConfigProvider.instance.getUniversalMonetizeConfig().testCohortName

    fun sessionSource(): String? = getTestCohort()

    /**
     * A scanned invite link carries the same deep-link parameters as an opened one.
     */
    fun handleInviteLink(context: Context, url: String) {
        val uri = Uri.parse(url)
        // Does nothing unless the AppsFlyer tracker is registered and is an AppsFlyerAnalytics.
        val appsFlyer = trackers.map[AnalyticsProvider.APPS_FLYER] as? AppsFlyerAnalytics ?: return
        // Each query parameter name maps to its first value, so "?a=1&a=2&b=3" gives {a=1, b=3}.
        appsFlyer.parseInviteByPhone(uri.queryParameterNames.associateWith { uri.getQueryParameter(it) })
    }
}
