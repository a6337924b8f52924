/*
 * Builds and posts a Black Friday promo notification for a PushWave, after first checking that
 * notifications and the "promo" channel are enabled. The notification id comes from the push id,
 * so posting the same wave again replaces the earlier notification. The large icon is scaled down
 * to the system's large-icon size. Rich waves get a big picture with a claim-offer action and a
 * Later action; other waves get big text. Tap and claim-offer open BlackFridayPushActivity with
 * the notification id, push id and action as extras. Later sends a broadcast to
 * BlackFridayPushReceiver carrying only the notification id.
 */
package app.blackfriday2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.logger.Logger
import app.promo.PushWave
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.blackfriday.push.BlackFridayPushActivity
import com.brilabex.garvivo.android.blackfriday.push.BlackFridayPushReceiver
import kotlin.math.min

/**
 * Posts Black Friday push notifications on the "promo" channel.
 */
object BlackFridayNotifications {

    val LOGGER = Logger.createCategoryLogger("BlackFridayNotifications")

    /**
     * Intent action set on the Later broadcast, so BlackFridayPushReceiver can tell this broadcast
     * apart.
     */
    private const val later = "com.brilabex.garvivo.android.blackfriday.ACTION_LATER"


    /**
     * Returns why the pushes can't be shown or null when everything is ready.
     */
    fun getDisabledReason(context: Context): String? {
        val manager = NotificationManagerCompat.from(context)
        val channel = manager.getNotificationChannelCompat("promo")

        // The app-wide switch is checked before the channel, so a user with all notifications off
        // gets that reason even when the channel is also off; null means every check passed.
        return when {
            !manager.areNotificationsEnabled() -> "notifications are disabled"
            channel == null -> "the promo channel is missing"
            channel.importance == NotificationManagerCompat.IMPORTANCE_NONE -> "the promo channel is off"
            else -> null
        }
    }

    /**
     * Creates an intent which opens [BlackFridayPushActivity] with the given push and action.
     */
    fun createTapIntent(context: Context, notificationId: Int, pushId: String, action: String): PendingIntent {
        val intent = Intent(context, BlackFridayPushActivity::class.java)
                .putExtra("black_friday_notification_id", notificationId)
                .putExtra("black_friday_push_id", pushId)
                .putExtra("black_friday_push_action", action)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The request code mixes push id and action, so the "tap" and "claim_offer" intents of one
        // push are distinct PendingIntents and FLAG_UPDATE_CURRENT does not overwrite one action's
        // extras with the other's.
        return PendingIntent.getActivity(
                context,
                "$pushId/$action".hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Posts the given push to the notification center. Returns true when it has actually been posted.
     */
    fun postNotification(context: Context, wave: PushWave): Boolean {
        val pushId = wave.id

        getDisabledReason(context)?.let { reason ->
            LOGGER.info("Push $pushId is not posted: $reason")
            return false
        }

        // Derived only from the push id, so the same wave always maps to the same id, and the
        // activity and receiver get this id back in their extras.
        val notificationId = ("black_friday_" + pushId).hashCode()
        val title = context.getString(wave.title)
        val text = context.getString(wave.text)

        val resources = context.resources
        val largeIconWidth = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
        val largeIconHeight = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)

        // A decode failure is logged and the notification is still posted without a large icon.
        var largeIcon = try {
            BitmapFactory.decodeResource(context.resources, R.drawable.bf_push_lower_price)
        } catch (e: Throwable) {
            LOGGER.error("Can't decode the push image", e)
            null
        }

        // Only bitmaps larger than the system large-icon size in either dimension are scaled, and
        // then to exactly that width and height; smaller ones are left as decoded.
        if (largeIcon != null && (largeIcon.width > largeIconWidth || largeIcon.height > largeIconHeight))
            largeIcon = Bitmap.createScaledBitmap(largeIcon, largeIconWidth, largeIconHeight, true)

        val builder = NotificationCompat.Builder(context, "promo")
                .setSmallIcon(R.drawable.ic_notification_location)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(createTapIntent(context, notificationId, pushId, "tap"))
                .setCategory(NotificationCompat.CATEGORY_PROMO)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())

        if (largeIcon != null)
            builder.setLargeIcon(largeIcon)

        // Rich pushes show a big picture, scaled down to at most 1024 px wide
        val bigPicture = if (wave.isRich) {
            val original = try {
                BitmapFactory.decodeResource(context.resources, R.drawable.bf_push_30_percent)
            } catch (e: Throwable) {
                LOGGER.error("Can't decode the push image", e)
                null
            }

            // The width is capped at 1024 and the height is scaled by the same ratio, e.g.
            // 2048x1536 becomes 1024x768 via 1536*1024/2048; a picture 1024 px wide or narrower is
            // used unscaled.
            original?.let {
                val bigPictureWidth = min(it.width, 1024)
                if (bigPictureWidth == it.width)
                    original
                else
                    Bitmap.createScaledBitmap(it, bigPictureWidth, it.height * bigPictureWidth / it.width, true)
            }
        } else {
            null
        }

        // richStyle is non-null only when a rich wave's picture decoded; a non-rich wave, or a
        // failed decode, falls through to the big-text style below.
        val richStyle = bigPicture?.let {
            builder.setStyle(NotificationCompat.BigPictureStyle()
                    .bigPicture(it)
                    .setSummaryText(text))
                    .addAction(0, context.getString(R.string.bf_push_claim_offer),
                            createTapIntent(context, notificationId, pushId, "claim_offer"))

            val cancelIntent = Intent(context, BlackFridayPushReceiver::class.java)
                    .setAction(later)
                    .putExtra("black_friday_notification_id", notificationId)

            val cancelAction = PendingIntent.getBroadcast(
                    context,
                    notificationId,
                    cancelIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            builder.addAction(0, context.getString(R.string.later), cancelAction)
        }

        if (richStyle == null)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))

        // Any exception from building or notifying is logged and turned into false; true is
        // returned only after notify returned.
        return try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(notificationId, builder.build())

            LOGGER.info("Push $pushId posted (rich=${richStyle != null})")
            true
        } catch (e: Exception) {
            LOGGER.error("Can't post the push $pushId", e)
            false
        }
    }
}
