// Stand-in for AndroidX Core (androidx.core:core): NotificationManagerCompat over the platform NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Hands each call straight to the platform NotificationManager with no Android version check,
 * unlike AndroidX, whose channel calls do nothing or return empty or null below API 26 and whose
 * importance falls back to unspecified below API 24.
 */
public final class NotificationManagerCompat {
    public static final int IMPORTANCE_NONE = NotificationManager.IMPORTANCE_NONE;
    public static final int IMPORTANCE_MIN = NotificationManager.IMPORTANCE_MIN;
    public static final int IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW;
    public static final int IMPORTANCE_DEFAULT = NotificationManager.IMPORTANCE_DEFAULT;
    public static final int IMPORTANCE_HIGH = NotificationManager.IMPORTANCE_HIGH;

    private final NotificationManager mManager;

    private NotificationManagerCompat(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        return mManager.areNotificationsEnabled();
    }

    public int getImportance() {
        return mManager.getImportance();
    }

    public void notify(int id, Notification notification) {
        mManager.notify(id, notification);
    }

    public void notify(String tag, int id, Notification notification) {
        mManager.notify(tag, id, notification);
    }

    public void cancel(int id) {
        mManager.cancel(id);
    }

    public void cancel(String tag, int id) {
        mManager.cancel(tag, id);
    }

    public void cancelAll() {
        mManager.cancelAll();
    }

    public void createNotificationChannel(NotificationChannel channel) {
        mManager.createNotificationChannel(channel);
    }

    public java.util.List<NotificationChannel> getNotificationChannels() {
        return mManager.getNotificationChannels();
    }

    public NotificationChannel getNotificationChannel(String channelId) {
        return mManager.getNotificationChannel(channelId);
    }

    public NotificationChannelCompat getNotificationChannelCompat(String channelId) {
        NotificationChannel channel = mManager.getNotificationChannel(channelId);
        return channel == null ? null : new NotificationChannelCompat(channel);
    }

    public void deleteNotificationChannel(String channelId) {
        mManager.deleteNotificationChannel(channelId);
    }
}
