// Stand-in for Google Play services location internals (renamed): removes a location callback from the fused client.
package h.h.b.d.h;

import com.google.android.gms.location.LocationCallback;
import h.h.b.d.d.i.l.f_2;

public final class y extends h.h.b.d.d.i.l.i_2 {
    public y(h.h.b.d.h.a client, f_2.a key) {
        super(key);
    }

    @Override
    public void b(h.h.b.d.d.i.c client) {
        ((h.h.b.d.h.a) client).provider.removeLocationUpdates((LocationCallback) this.a.a);
    }
}
