// Stand-in for AndroidX WindowManager (androidx.window:window): the current window bounds from the platform WindowManager.
package androidx.window.layout

import android.app.Activity
import android.graphics.Rect

class WindowMetrics(val bounds: Rect)

interface WindowMetricsCalculator {
    /**
     * Needs API 30 for currentWindowMetrics, unlike AndroidX, which also supports older Android.
     */
    fun computeCurrentWindowMetrics(activity: Activity): WindowMetrics =
        WindowMetrics(activity.windowManager.currentWindowMetrics.bounds)

    fun computeMaximumWindowMetrics(activity: Activity): WindowMetrics =
        WindowMetrics(activity.windowManager.maximumWindowMetrics.bounds)

    companion object {
        private val instance = object : WindowMetricsCalculator {}

        @JvmStatic
        fun getOrCreate(): WindowMetricsCalculator = instance
    }
}
