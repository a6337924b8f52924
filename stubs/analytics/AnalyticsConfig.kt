// Stand-in for Flurry internals (renamed): whether the Flurry SDK was started, so it manages the activities' sessions.
package analytics

import com.flurry.android.FlurryAgent

object AnalyticsConfig {
    @JvmStatic
    fun isEnabled(): Boolean = FlurryAgent.initialized
}
