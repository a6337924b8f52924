// Stand-in for Google Play services base internals (renamed): an API client, with the listener registrations it holds.
package h.h.b.d.d.i;

import android.content.Context;
import h.h.b.d.d.i.l.f_2;
import h.h.b.d.d.i.l.i_2;
import java.util.HashMap;
import java.util.Map;

public class c {
    public final Context e;
    public final h.h.b.d.d.i.l.c g_4;
    /** Unregister methods of the listeners registered through this client, by listener key. */
    public final Map<f_2.a, i_2> registrations = new HashMap<>();

    public c(Context context) {
        this.e = context.getApplicationContext();
        this.g_4 = h.h.b.d.d.i.l.c.get();
    }
}
