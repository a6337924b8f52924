/*
 * Cancels the notification whose id arrives in the broadcast; the receiver keeps no state between
 * broadcasts.
 */
package com.brilabex.garvivo.android.blackfriday.push

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * "Later" on a Black Friday push: dismisses that notification.
 */
class BlackFridayPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Without a black_friday_notification_id extra the id falls back to 0, and notification 0
        // is cancelled.
        notificationManager.cancel(intent.getIntExtra("black_friday_notification_id", 0))
    }
}
