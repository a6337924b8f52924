/*
 * Schedules wake-up broadcast alarms and builds notifications that reopen SplashActivity with an
 * action code. Both wrap intents in immutable PendingIntents with FLAG_UPDATE_CURRENT, so a
 * matching earlier PendingIntent gets the new extras rather than a new entry being made.
 */
package app.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity

object NotificationHelper {

    fun scheduleAlarm(time: Long, intent: Intent, requestId: Int) {
        val context = App.getInstance()
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The same requestId and an equal intent give back this same PendingIntent, so set()
        // replaces that earlier alarm instead of adding another.
        val operation = PendingIntent.getBroadcast(
                context, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // time is wall-clock milliseconds, and RTC_WAKEUP wakes the device when it passes.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, time, operation);
    }

    fun buildNotification(
            context: App,
            titleRes: Int?,
            contentTextRes: Int?,
            action: Int
    ): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, "other")
                .setSmallIcon(R.drawable.ic_notification_location)

        val intent = Intent(context, SplashActivity::class.java)
        intent.putExtra("pushStartAction", action)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The action joins the PendingIntent's identity, so with the shared request code 0,
        // actions 1 and 2 keep separate extras.
        intent.action = action.toString()

        val resultPendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        notificationBuilder.setContentIntent(resultPendingIntent).setAutoCancel(true)

        if (titleRes != null) {
            notificationBuilder.setContentTitle(context.getString(titleRes))
        }
        // Both the collapsed text and the expanded BigTextStyle text come from contentTextRes.
        notificationBuilder.setContentText(context.getString(contentTextRes!!))

        val bigStyle = NotificationCompat.BigTextStyle().bigText(
                context.getString(contentTextRes)
        )
        notificationBuilder.setStyle(bigStyle)

        return notificationBuilder.build()
    }
}
