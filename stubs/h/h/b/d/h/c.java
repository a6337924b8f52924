// Stand-in for Google Play services location internals (renamed): the location API's client key.
package h.h.b.d.h;

import h.h.b.d.g.g.n_2;

public final class c {
    public static final h.h.b.d.d.i.a.g_2<n_2> a = new h.h.b.d.d.i.a.g_2<>();

    private c() {
    }
}
