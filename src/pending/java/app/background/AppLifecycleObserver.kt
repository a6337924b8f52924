/*
 * Manages the single unique work item named NotificationFenceUtils.TAG across foreground and
 * background transitions. On start, it cancels that work when the notification at the stored
 * "notification_fence_index" has a positive delay. On stop, it sends a closed-to-background
 * analytics event for at most two transitions. Then, if the fence is enabled, the user has no
 * premium and notifications are allowed, it picks the next notification from the stored index. It
 * enqueues NotificationFenceWorker after the delay from computeDelaySeconds.
 */
package app.background

import android.app.NotificationManager
import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import app.billing.BillingManager
import app.analytics.events.Analytics
import app.analytics.events.AnalyticsEvent
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.remoteconfig.NotificationFenceConfig
import com.brilabex.garvivo.android.workers.NotificationFenceWorker

import java.util.concurrent.TimeUnit

import log.Log2

class AppLifecycleObserver(val context: Context) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log2.log("onForeground")
        val nfIndex = (context.applicationContext as App).preferences.sharedPreferences
            .getInt("notification_fence_index", 0)
        // The size check keeps the stored index from reading past the list. Notifications
        // scheduled only by time of day are left queued while the app is in the foreground.
        if (NotificationFenceUtils.config.value.notifications.let {
                it.size > nfIndex && it[nfIndex].delay > 0
            }) {
            // A delayed notification is pending; drop it while the app is in the foreground
            WorkManager.getInstance(context).cancelUniqueWork(NotificationFenceUtils.TAG)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log2.log("onBackground")
        val prefs = App.instance.preferences
        val c2bCount = prefs.sharedPreferences.getInt("closed2background_count", 0)
        // Counts 0 and 1 send the event and store 1 and 2; from then on nothing is sent.
        if (c2bCount < 2) {
            val screen = when (NotificationFenceUtils.mode) {
                ClosedSource.Onboarding -> "onboarding"
                ClosedSource.Paywall -> "paywall"
                ClosedSource.InApp -> "in_app"
            }
            Analytics.track(AnalyticsEvent.ClosedToBackgroundEvent(screen))
            prefs.sharedPreferences.edit().putInt("closed2background_count", c2bCount + 1).apply()
        }
        val nfConfig = NotificationFenceUtils.config.value
        // Each guard returns before any work is enqueued, so a disabled config, a premium user or
        // blocked notifications leave the queue untouched.
        if (!nfConfig.enabled) return
        if (BillingManager.hasPremium()) return
        if (!context.getSystemService(NotificationManager::class.java).areNotificationsEnabled()) return

        val prefs2 = (context.applicationContext as App).preferences
        val startIndex = prefs2.sharedPreferences.getInt("notification_fence_index", 0)
        var selected: NotificationFenceConfig.Notification? = null
        // Takes the first entry from the stored index onward, except that the "1step" entry is
        // passed over once onboarding is completed.
        for (i in startIndex until nfConfig.notifications.size) {
            val n = nfConfig.notifications[i]
            if (
                n.id == "1step" &&
                prefs2.sharedPreferences.getBoolean("IS_ONBOARDING_COMPLETED", false)
            ) {
                // Writes startIndex + 1 whichever index is being skipped. For example, starting at
                // 2, a skip at 2 stores 3.
                prefs2.sharedPreferences.edit().putInt("notification_fence_index", startIndex + 1).apply()
                continue
            }
            selected = n
            break
        }
        // Nothing is scheduled when the index is past the end or every remaining entry was
        // skipped.
        if (selected == null) return

        val delaySec = NotificationFenceUtils.computeDelaySeconds(selected)
        val workRequest = OneTimeWorkRequestBuilder<NotificationFenceWorker>()
            .setInitialDelay(delaySec, TimeUnit.SECONDS)
            .build()
        // REPLACE under the same unique name means only the request from the latest background
        // transition stays queued.
        WorkManager.getInstance(context).enqueueUniqueWork(
            NotificationFenceUtils.TAG,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }
}
