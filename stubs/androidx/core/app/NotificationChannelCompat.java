// Stand-in for AndroidX Core (androidx.core:core): NotificationChannelCompat, a read view of a platform channel.
package androidx.core.app;

import android.app.NotificationChannel;

public final class NotificationChannelCompat {
    private final NotificationChannel mChannel;

    NotificationChannelCompat(NotificationChannel channel) {
        mChannel = channel;
    }

    public String getId() {
        return mChannel.getId();
    }

    public int getImportance() {
        return mChannel.getImportance();
    }
}
