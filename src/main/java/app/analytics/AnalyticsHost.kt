package app.analytics

import android.os.Bundle

/**
 * Takes each logged analytics event.
 */
interface AnalyticsHost {
    fun logEvent(params: Bundle, origin: String, name: String, timestamp: Long)
}
