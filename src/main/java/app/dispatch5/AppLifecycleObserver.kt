/*
 * Keeps fence notifications in step with the start and stop callbacks of whatever lifecycle this
 * observer is registered with. Both callbacks read the stored fence index from the user session's
 * prefs and the lazily loaded config in NotificationFenceHelper. onStop first logs a
 * closed-to-background analytics event, at most CLOSED_TO_BACKGROUND_MAX times. It then picks the
 * next configured notification and builds a one-time NotificationFenceWorker request delayed by
 * computeDelaySeconds. That request goes to l0 under the NOTIFICATION_FENCE name with REPLACE, the
 * same name onStart passes to l0.
 */
package app.dispatch5

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import billing2.BillingManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.remoteconfig.NotificationFenceConfig
import com.brilabex.garvivo.android.workers.NotificationFenceWorker
import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import x9.l0
import java.util.concurrent.TimeUnit

/**
 * Cancels or schedules fence notifications as the app moves between foreground and background.
 */
class AppLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // User returned → cancel the pending fence notification if the current one is delayed.
        val session = (context.applicationContext as App).userSession
        // Defaults to 0 when nothing is stored, so a fresh install points at the first configured
        // notification.
        val currentIndex = session.prefs.getInt(NotificationFenceHelper.PREF_NOTIFICATION_FENCE, 0)
        val config2 = NotificationFenceHelper.fenceConfig
        // An index at or past the end of the list, as after the last notification, leads to no
        // call at all.
        if (currentIndex < config2.value.getNotifications().size) {
            val notif = config2.value.getNotifications()[currentIndex]
            // Entries with delay 0, which are timed by time of day instead, get no call here.
            if (notif.delay > 0) {
                l0.f(context).d(NotificationFenceHelper.NOTIFICATION_FENCE)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // User went to background → track closed2background + maybe send fence alarm
        val config = NotificationFenceHelper.fenceConfig

        // 1. Track closed-to-background events (max 2)
        val config3 = App.instance
        val session2 = config3.userSession
        // Runs before the enabled, premium and permission checks, so the event is sent even when
        // no notification is scheduled. With a max of 2, counts 0 and 1 each send an event and
        // store count + 1; from 2 on nothing is sent.
        val count = session2.prefs.getInt(NotificationFenceHelper.PREF_CLOSED_TO_BACKGROUND_COUNT, 0)
        if (count < NotificationFenceHelper.CLOSED_TO_BACKGROUND_MAX) {
            // A when used as a value must cover every PaywallSource case, so a new case will not
            // compile until it gets a label here.
            val source = when (NotificationFenceHelper.paywallSource) {
                PaywallSource.Onboarding -> "onboarding"
                PaywallSource.Paywall -> "paywall"
                PaywallSource.InApp -> "in_app"
            }
            Analytics.track(AnalyticsEvent.ClosedToBackgroundEvent(source))
            session2.prefs.edit().putInt(NotificationFenceHelper.PREF_CLOSED_TO_BACKGROUND_COUNT, count + 1).apply()
        }

        // 2. Schedule the next fence notification when the user closes the app
        if (!config.value.enabled) return
        // Any one of these three guards returns before scheduling: fence config disabled, premium
        // user, or notifications turned off for the app.
        if (BillingManager.isPremium()) return

        if (!context.getSystemService(NotificationManager::class.java).areNotificationsEnabled()) return

        val session = (context.applicationContext as App).userSession
        val index = session.prefs.getInt(NotificationFenceHelper.PREF_NOTIFICATION_FENCE, 0)

        // Skip already-completed onboarding step
        var notification: NotificationFenceConfig.Notification? = null
        val notifications = config.value.getNotifications()
        // Starting at the stored index, a "1step" entry is passed over once onboarding is
        // completed, storing index + 1. Example: index 0, list [1step, X], onboarding done → prefs
        // get 1 and X is chosen. An index at or past the size runs no iteration.
        for (i in index until notifications.size) {
            val notif = notifications[i]
            if (notif.id == "1step" && session.prefs.getBoolean("IS_ONBOARDING_COMPLETED", false)) {
                session.prefs.edit().putInt(NotificationFenceHelper.PREF_NOTIFICATION_FENCE, index + 1).apply()
            } else {
                notification = notif
                break
            }
        }

        // Null when the index is past the end or only passed-over entries remain.
        if (notification == null) return

        // Compute delay from the notification's delay or its time of day
        val delaySeconds = NotificationFenceHelper.computeDelaySeconds(notification)

        val fenceWork = OneTimeWorkRequest.Builder(NotificationFenceWorker::class.java)
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .build()

        l0.f(context).b(
            NotificationFenceHelper.NOTIFICATION_FENCE,
            ExistingWorkPolicy.REPLACE,
            fenceWork,
        )
    }
}
