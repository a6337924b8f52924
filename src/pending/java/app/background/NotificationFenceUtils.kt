/*
 * Holds shared state for the notification fence and computes how long to wait before a
 * notification fires. config builds its NotificationFenceConfig lazily on first access. mode
 * records the ClosedSource that the lifecycle observer reports on backgrounding.
 * computeDelaySeconds prefers a positive fixed delay and otherwise derives one from an hour:minute
 * time. It returns 0 when neither applies or parsing fails.
 */
package app.background

import clock.Clock

import com.brilabex.garvivo.android.data.remoteconfig.NotificationFenceConfig

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object NotificationFenceUtils {
    var pendingTag: String? = null

    const val TAG = "notification_fence"

    var mode: ClosedSource = ClosedSource.InApp

    val config: Lazy<NotificationFenceConfig> = lazy { NotificationFenceConfig() }

    fun computeDelaySeconds(notification: NotificationFenceConfig.Notification): Long {
        return if (notification.delay > 0) {
            notification.delay
        } else if (notification.time != null) {
            try {
                val parts = notification.time!!.split(":")
                val hour = parts[0].toInt()
                val minute = parts[1].toInt()
                val triggerSec =
                    TimeUnit.HOURS.toSeconds(hour.toLong()) + TimeUnit.MINUTES.toSeconds(minute.toLong())
                // Midnight is computed in the default Calendar time zone.
                val nowSec = Clock.nowSeconds().toInt()
                val startOfDateOfNowSec =
                    (Calendar.getInstance().apply { time = Date(nowSec * 1000L) }.apply {
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.time.time / 1000).toInt()

                // Seconds until the configured time of day on the following day
                val secDiffBtwTriggerTimeAndNow =
                    startOfDateOfNowSec + TimeUnit.DAYS.toSeconds(1) - nowSec + triggerSec
                secDiffBtwTriggerTimeAndNow
            } catch (e: Exception) {
                // A missing minute part or non-numeric text throws and yields 0.
                0L
            }
        } else {
            0L
        }
    }
}
