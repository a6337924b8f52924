// Stand-in for Google Play services base internals (renamed): the API manager, running queued calls on the main looper.
package h.h.b.d.d.i.l;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.util.concurrent.atomic.AtomicInteger;

public final class c {
    private static c instance;

    public final AtomicInteger f = new AtomicInteger(1);
    public final Handler p = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof t) {
                t call = (t) msg.obj;
                call.a.a(call.c);
            }
        }
    };

    public static synchronized c get() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }
}
