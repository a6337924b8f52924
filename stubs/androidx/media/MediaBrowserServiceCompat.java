// Stand-in for AndroidX Media's MediaBrowserServiceCompat (androidx.media:media): a service that keeps one
// connection record per client binder; short names as the callers use them.
package androidx.media;

import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

public abstract class MediaBrowserServiceCompat extends android.app.Service {
    /** Connection records by client binder. */
    public final HashMap<IBinder, a_2> c = new HashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
