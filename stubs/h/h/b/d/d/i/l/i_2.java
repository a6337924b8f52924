// Stand-in for Google Play services base internals (renamed): how a listener is unregistered.
package h.h.b.d.d.i.l;

public abstract class i_2 {
    public final f_2.a a;

    public i_2(f_2.a key) {
        this.a = key;
    }

    public abstract void b(h.h.b.d.d.i.c client);
}
