// Stand-in for Google Play services base internals (renamed): how a listener is registered.
package h.h.b.d.d.i.l;

public abstract class g_2 {
    public final f_2 a;

    public g_2(f_2 holder) {
        this.a = holder;
    }

    public abstract void b(h.h.b.d.d.i.c client);
}
