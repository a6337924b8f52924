/*
 * A broadcast receiver that posts a notification on the "message" channel asking the user to
 * create an account, but only when the app is not in the foreground. Tapping the notification
 * opens SplashActivity. The notification uses a fixed id, so a repeated broadcast replaces the one
 * already shown instead of stacking a second one.
 */
package com.brilabex.garvivo.android.workers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity
import scheduling.SchedulerCompanion

class RegistrationComebackReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        SchedulerCompanion()
        if (!App.instance.isForeground) {
            // Request code 0 with FLAG_UPDATE_CURRENT makes every broadcast reuse one
            // PendingIntent. FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
            // SplashActivity instead of stacking a new one on top.
            NotificationCompat.Builder(context, "message")
                .setSmallIcon(R.drawable.ic_notification_location)
                .setContentText(context.getString(R.string.push_notification_create_account))
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, SplashActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        },
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                .setAutoCancel(true)
                .build().apply {
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.notify(NOTIFICATION_ID, this)
                }
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 4598
    }

}
