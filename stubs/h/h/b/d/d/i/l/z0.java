// Stand-in for Google Play services base internals (renamed): a call the API manager runs against a client.
package h.h.b.d.d.i.l;

public abstract class z0 {
    public abstract void a(h.h.b.d.d.i.c client);
}
