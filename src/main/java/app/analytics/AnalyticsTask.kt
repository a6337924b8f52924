package app.analytics

import android.os.Handler
import android.os.Looper

/**
 * A delayed analytics job; kind 0 retries the bridge's queued triggers.
 */
class AnalyticsTask(
    @JvmField val bridge: AnalyticsBridge,
    @JvmField val core: AnalyticsCore,
    @JvmField val kind: Int,
) : Runnable {
    private val handler = Handler(Looper.getMainLooper())

    /** Runs once after delayMillis; a new schedule replaces one still waiting. */
    fun schedule(delayMillis: Long) {
        handler.removeCallbacks(this)
        handler.postDelayed(this, delayMillis)
    }

    override fun run() {
        if (kind == 0) {
            bridge.retryPendingTriggers()
        }
    }
}
