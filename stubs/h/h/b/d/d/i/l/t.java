// Stand-in for Google Play services base internals (renamed): a call queued to the API manager for one client.
package h.h.b.d.d.i.l;

public final class t {
    public final z0 a;
    public final int b;
    public final h.h.b.d.d.i.c c;

    public t(z0 call, int sequence, h.h.b.d.d.i.c client) {
        this.a = call;
        this.b = sequence;
        this.c = client;
    }
}
