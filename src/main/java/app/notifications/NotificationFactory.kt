package app.notifications

import android.app.Notification
import app.notification.NotificationHelper
import com.brilabex.garvivo.android.App

/** The local push notification (title, text, start action) under the name UserPreferences uses: NotificationHelper's. */
object NotificationFactory {
    fun create(context: App, titleRes: Int?, contentTextRes: Int?, action: Int): Notification =
        NotificationHelper.buildNotification(context, titleRes, contentTextRes, action)
}
