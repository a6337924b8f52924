// Stand-in for AndroidX Media's connection record (short name): one client of a MediaBrowserServiceCompat,
// dropped from the service when the client dies.
package androidx.media;

import android.os.IBinder;

public class a_2 implements IBinder.DeathRecipient {
    public final MediaBrowserServiceCompat service;
    public final IBinder binder;
    /** The client's callbacks. */
    public final Object d;

    public a_2(MediaBrowserServiceCompat service, IBinder binder, Object callbacks) {
        this.service = service;
        this.binder = binder;
        this.d = callbacks;
    }

    @Override
    public void binderDied() {
        service.c.remove(binder);
    }
}
