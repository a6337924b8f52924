/*
 * Holds what AppLifecycleObserver shares for fence notifications: the remote config, the unique
 * work name, the prefs keys and the cap on background-close events. computeDelaySeconds turns one
 * configured notification into a scheduling delay. paywallSource and lastSource are mutable global
 * fields. paywallSource labels the closed-to-background event.
 */
package app.dispatch5

import com.brilabex.garvivo.android.data.remoteconfig.NotificationFenceConfig
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object NotificationFenceHelper {
    /**
     * The provider is read once, on the first .value.
     */
    @JvmField
    val fenceConfig = lazy {
        com.brilabex.garvivo.android.utils.RemoteConfigProvider.instance.notificationFenceConfig
    }
    const val NOTIFICATION_FENCE = "notification_fence"
    const val PREF_NOTIFICATION_FENCE = "notification_fence_index"
    const val PREF_CLOSED_TO_BACKGROUND_COUNT = "closed2background_count"
    const val CLOSED_TO_BACKGROUND_MAX = 2

    /**
     * Compute the delay in seconds for a fence notification.
     *
     * Returns the notification's delay if positive; otherwise, if a time is set,
     * the seconds until that time of day tomorrow; otherwise 0.
     */
    fun computeDelaySeconds(notification: NotificationFenceConfig.Notification): Long {
        if (notification.delay > 0) {
            return notification.delay
        }

        // Compute delay from time field (HH:MM)
        if (notification.time == null) {
            return 0L
        }

        // The time is parsed as hours and minutes and always counted from tomorrow's midnight in
        // the default time zone. For "09:30" (34200 s): at 22:00 midnight is 7200 s away, giving
        // 41400; at 08:00 it gives 57600 + 34200 = 91800, more than a day.
        return try {
            val parts = notification.time.split(":")
            val hour = parts[0].toInt()
            val minute = parts[1].toInt()

            val targetSeconds = TimeUnit.HOURS.toSeconds(hour.toLong()) +
                    TimeUnit.MINUTES.toSeconds(minute.toLong())

            val current = (System.currentTimeMillis() / 1000).toInt().toLong()
            val today = Date(current * 1000)
            val cal = Calendar.getInstance()
            cal.time = today
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            val todayMillis = cal.time

            val todaySeconds = (todayMillis.time / 1000).toInt().toLong()
            val tomorrowSeconds = todaySeconds + TimeUnit.DAYS.toSeconds(1)

            (tomorrowSeconds - current) + targetSeconds
        } catch (_: Exception) {
            0L
        }
    }

    /**
     * Starts as InApp until assigned; onStop maps it to the event's source label.
     */
    @JvmField
    var paywallSource: PaywallSource = PaywallSource.InApp

    @JvmField
    var lastSource: String? = null
}
