/*
 * Sends one step of a remote-configured series of notifications, then schedules the worker again
 * for the next step. The step number is kept in preferences under notification_fence_index. Each
 * run reads it once, posts the matching notification if the app is in the background and
 * notifications are allowed, stores the next index, and enqueues the next run with a delay from
 * NotificationFenceHelper. For premium users the worker returns without posting, advancing or
 * rescheduling. Unique work named notification_fence with REPLACE keeps at most one pending run
 * under that name.
 */
package com.brilabex.garvivo.android.workers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import app.dispatch5.NotificationFenceHelper
import billing2.BillingManager
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.UserPreferences
import java.util.concurrent.TimeUnit
import androidx.work.WorkManager as WorkScheduler

class NotificationFenceWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private val preferences = UserPreferences.getInstance(context)
    /**
     * Read on first access and then cached, so the write near the end of doWork does not change
     * the value that the later index + 1 checks use.
     */
    private val index by lazy {
        preferences.prefs.getInt("notification_fence_index", 0)
    }
    private val config by lazy {
        RemoteConfigProvider.instance.notificationFenceConfig
    }

    override fun doWork(): Result {
        if (BillingManager.isPremium()) return Result.success()
        if (!App.instance.isForeground) {
            val notificationManager =
                applicationContext.getSystemService(NotificationManager::class.java)
            // When the app is in the foreground or notifications are off, nothing is posted, but
            // the index still advances below, so that step is passed over for good.
            if (notificationManager.areNotificationsEnabled()) {
                val notifications = config.getNotifications()
                if (index < notifications.size) {
                    val notification = notifications[index]
                    notificationManager.apply {
                        // Maps the configured id to a pair of title and content string resources.
                        // An id not listed here yields null, so nothing is posted or logged for
                        // that step.
                        val res = when (notification.id) {
                            "1step" -> R.string.notification_one_step_title to
                                    R.string.notification_one_step_content
                            "almost" -> R.string.notification_almost_title to
                                    R.string.notification_almost_content
                            "last_chance" -> R.string.notification_last_chance_title to
                                    R.string.notification_last_chance_content
                            "honey" -> R.string.notification_honey_title to
                                    R.string.notification_honey_content
                            "love" ->
                                R.string.notification_honey_title to
                                        R.string.notification_honey_content
                            "stop_send" ->
                                R.string.notification_stop_send_title to
                                        R.string.notification_stop_send_content
                            "do_u_know" ->
                                R.string.notification_do_u_know_title to
                                        R.string.notification_do_u_know_content
                            "anxious" ->
                                R.string.notification_anxious_title to
                                        R.string.notification_anxious_content
                            "worried" -> R.string.notification_worried_title to
                                    R.string.notification_worried_content
                            else -> null
                        }?.let {
                            val title = applicationContext.getString(it.first)
                            val content = applicationContext.getString(it.second)
                            title to content
                        }
                        // Inside this block, first and second are the resolved title and content
                        // strings. The push event is logged only when a known id produced them.
                        res?.apply {
                            Analytics.log(AnalyticsEvent.PushSentEvent(notification.id))
                            val context = App.instance
                            val intent = Intent(context, SplashActivity::class.java)
                            // The same value goes into the pushStartAction extra, the intent
                            // action and the id passed to notify, so a newer step's notification
                            // replaces an older one that is still shown.
                            intent.putExtra("pushStartAction", 91120)
                            intent.putExtra("push_id", notification.id)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.action = 91120.toString()
                            // The request code comes from the current time truncated to Int. Runs
                            // at different moments therefore usually get separate PendingIntents
                            // instead of updating one shared entry.
                            val pendingIntent = PendingIntent.getActivity(
                                context,
                                System.currentTimeMillis().toInt(),
                                intent,
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                            val builtNotification = NotificationCompat.Builder(context, "other")
                                .setSmallIcon(R.drawable.ic_notification_location)
                                .setContentIntent(pendingIntent)
                                .setAutoCancel(true)
                                .setContentTitle(first)
                                .setStyle(NotificationCompat.BigTextStyle().bigText(second))
                                .build()
                            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)
                                ?.notify(91120, builtNotification)
                        }
                    }

                }
            }
        }
        // Advances even when nothing was posted. For example, with three configured notifications
        // and a stored index of 2, this stores 3 and no further run is scheduled, which ends the
        // series.
        preferences.prefs.edit().putInt("notification_fence_index", index + 1).apply()
        val notifications = config.getNotifications()
        if (index + 1 < notifications.size) {
            // The delay is computed from the entry of the next notification, not the one just
            // handled.
            val delay = NotificationFenceHelper.computeDelaySeconds(notifications[index + 1])
            val request = OneTimeWorkRequest.Builder(NotificationFenceWorker::class.java)
                .setInitialDelay(delay, TimeUnit.SECONDS)
                .build()
            WorkScheduler.getInstance(applicationContext)
                .enqueueUniqueWork(
                    "notification_fence", ExistingWorkPolicy.REPLACE, request
                )
        }
        return Result.success()
    }
}
