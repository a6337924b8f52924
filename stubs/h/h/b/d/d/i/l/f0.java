// Stand-in for Google Play services base internals (renamed): removes the listener registered under a key; true when there was one.
package h.h.b.d.d.i.l;

import h.h.b.d.m.j_2;

public final class f0 extends z0 {
    public final f_2.a b;
    public final j_2 c;

    public f0(f_2.a key, j_2 source) {
        this.b = key;
        this.c = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(h.h.b.d.d.i.c client) {
        i_2 unregister = client.registrations.remove(b);
        if (unregister != null) {
            unregister.b(client);
        }
        c.b(unregister != null);
    }
}
