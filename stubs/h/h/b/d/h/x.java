// Stand-in for Google Play services location internals (renamed): registers a location callback with the fused client.
package h.h.b.d.h;

import android.os.Looper;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.location.LocationCallback;
import h.h.b.d.d.i.l.f_2;

public final class x extends h.h.b.d.d.i.l.g_2 {
    public final zzbd b;

    public x(f_2 holder, zzbd request, f_2 sameHolder) {
        super(holder);
        this.b = request;
    }

    @Override
    public void b(h.h.b.d.d.i.c client) {
        Looper looper = this.a.a;
        ((h.h.b.d.h.a) client).provider.requestLocationUpdates(b.a, (LocationCallback) this.a.b, looper);
    }
}
