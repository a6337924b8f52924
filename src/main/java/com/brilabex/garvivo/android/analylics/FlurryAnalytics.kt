/*
 * Sends analytics through the Flurry agent. The builder in init starts the agent with logging on,
 * and the remaining methods call FlurryAgent's static methods, so they depend on that start having
 * run.
 */
package com.brilabex.garvivo.android.analylics

import android.app.Application
import com.flurry.android.FlurryAgent

class FlurryAnalytics(application: Application) : AnalyticsBasic {
    init {
        FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(application, "YOUR_FLURRY_API_KEY")
    }

    override fun initUserId(userId: String) {
        FlurryAgent.setUserId(userId)
    }

    override fun sendEvent(event: String) {
        FlurryAgent.logEvent(event)
    }

    override fun sendEvent(event: String, map: MutableMap<String, String>) {
        FlurryAgent.logEvent(event, map)
    }

    /**
     * Returns the current Flurry session id as this backend's analytics id.
     */
    override fun getAnalyticsId(): String {
        return FlurryAgent.getSessionId()
    }
}
