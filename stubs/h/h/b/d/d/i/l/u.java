// Stand-in for Google Play services base internals (renamed): a listener's register and unregister methods, kept together.
package h.h.b.d.d.i.l;

public final class u {
    public final g_2 a;
    public final i_2 b;

    public u(g_2 register, i_2 unregister) {
        this.a = register;
        this.b = unregister;
    }
}
