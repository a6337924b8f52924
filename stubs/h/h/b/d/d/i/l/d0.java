// Stand-in for Google Play services base internals (renamed): registers a listener and remembers how to remove it.
package h.h.b.d.d.i.l;

import h.h.b.d.m.j_2;

public final class d0 extends z0 {
    public final u b;
    public final j_2<Void> c;

    public d0(u methods, j_2<Void> source) {
        this.b = methods;
        this.c = source;
    }

    @Override
    public void a(h.h.b.d.d.i.c client) {
        b.a.b(client);
        client.registrations.put(b.a.a.c, b.b);
        c.b(null);
    }
}
