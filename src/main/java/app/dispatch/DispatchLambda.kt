/*
 * Runs one of two bodies chosen by kind. Kind 1 casts first to a LazySaveableStateHolder, passes
 * second to it and wraps both in a ComposedKeyRestorer. Kind 15 takes the argument as an
 * AppUpdateInfo for UpdateCheckWorker and, when an update is available, posts a notification that
 * opens MainActivity and then sets second's value.
 */
package app.dispatch

import android.app.PendingIntent
import android.content.Intent
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.layout.ComposedKeyRestorer
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.strings.StringResources
import logging.logLocationEvent
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.main.dashboard.MainActivity
import com.brilabex.garvivo.android.workers.UpdateCheckWorker

/**
 * Single-argument lambda shared by several call sites; [kind] selects which body runs
 * and [first] / [second] hold the values it captured.
 */
class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // Any kind other than 1 or 15 ignores the argument and returns Unit.
        when (kind) {
            1 -> {
                val saveableHolder = first as LazySaveableStateHolder
                saveableHolder.c.i(second)
                return ComposedKeyRestorer(saveableHolder, second)
            }
            15 -> {
                val f = first as UpdateCheckWorker
                val completionCallback = second as m5.h_2
                // This cast throws ClassCastException if kind 15 is invoked with anything but an
                // AppUpdateInfo.
                val info = o as AppUpdateInfo
                logLocationEvent("UpdateCheckWorker: OnSuccessListener : info.updateAvailability() = ${info.updateAvailability()}")
                logLocationEvent("UpdateCheckWorker: OnSuccessListener : is UPDATE_AVAILABLE = ${info.updateAvailability() == 2}")
                // The log above labels 2 as UPDATE_AVAILABLE; for any other value nothing is
                // posted and second is left unset.
                if (info.updateAvailability() == 2) {
                    logLocationEvent("UpdateCheckWorker: showNotification ")
                    val string = StringResources.resolve(
                        f.applicationContext,
                        f.applicationContext.getString(R.string.update_notification_content)
                    )
                    val string2 = StringResources.resolve(
                        f.applicationContext,
                        f.applicationContext.getString(R.string.app_name)
                    )

                    val intent = Intent(
                        f.applicationContext,
                        MainActivity::class.java
                    ).putExtra("CHECK_UPDATE", true)
                    // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
                    val activity = PendingIntent.getActivity(
                        f.applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE
                    )
                    // On Android 8 and later the "other" channel must already exist or the
                    // notification is not shown; auto-cancel removes it once tapped.
                    val builder = NotificationCompat.Builder(f.applicationContext, "other").setSmallIcon(
                            R.drawable.ic_notification_location).setContentTitle(
                            string2).setContentText(string).setContentIntent(
                            activity).setAutoCancel(true).setStyle(NotificationCompat.BigTextStyle().bigText(
                            string))

                    // Reusing the worker's notificationId replaces an earlier notification with
                    // that id rather than stacking another.
                    NotificationManagerCompat.from(f.applicationContext).notify(f.notificationId, builder.build())

                    completionCallback.set(androidx.work.s_2())
                }
                return Unit
            }
        }
        return Unit
    }
}
