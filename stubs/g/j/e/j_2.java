// Stand-in for AndroidX Core's notification builder (renamed): collects title, text, icon and flags, then builds the notification.
package g.j.e;

import android.app.Notification;
import android.content.Context;

public class j_2 {
    /** Holds the fields callers set directly (icon). */
    public final Notification s = new Notification();
    private final Notification.Builder builder;
    private int flags;

    public j_2(Context context, String channelId) {
        this.builder = new Notification.Builder(context, channelId);
        this.s.when = System.currentTimeMillis();
    }

    public j_2 d(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public j_2 c(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public void f(int flag, boolean on) {
        flags = on ? (flags | flag) : (flags & ~flag);
    }

    public Notification a() {
        builder.setSmallIcon(s.icon).setWhen(s.when);
        Notification notification = builder.build();
        notification.flags |= flags;
        return notification;
    }
}
