/*
 * Builds one Android notification for an incoming push. An intent to the splash screen carries the
 * push bundle, a push flag and the time the notification was built. That intent is wrapped in an
 * immutable PendingIntent, and the notification shows its text in big-text style and is dismissed
 * on tap.
 */
package push.messaging

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.SplashActivity

/**
 * Builds the notification of a push: a tap opens SplashActivity with the push extras, which
 * LaunchIntentHandler routes. The uri keeps each push's PendingIntent distinct.
 */
class PushNotificationFactory {
    companion object {
        @JvmStatic
        fun buildNotification(
            context: Context,
            channelId: String,
            uri: Uri,
            title: String?,
            text: String?,
            sound: Boolean,
            bundle: Bundle
        ): Notification {
            // CLEAR_TOP means that when a SplashActivity already exists in the task, the screens
            // above it are cleared rather than a second one being stacked.
            val intent = Intent(context, SplashActivity::class.java)
                .setData(uri)
                .putExtras(bundle)
                .putExtra("com.brilabex.garvivo.android.EXTRA_IS_PUSH", true)
                .putExtra("com.brilabex.garvivo.android.EXTRA_PUSH_TIMESTAMP", System.currentTimeMillis())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The request code is 0 for every push, so FLAG_UPDATE_CURRENT overwrites the extras
            // of any pending intent whose intent matches this one.
            val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
            // Only the default sound is added; vibration and lights get no defaults.
            if (sound) builder.setDefaults(Notification.DEFAULT_SOUND)
            return builder.build()
        }
    }
}
