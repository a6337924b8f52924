// Stand-in for Google Play services base internals (renamed): turns an unregister result into a plain completion.
package h.h.b.d.d.i.l;

public final class a0 implements h.h.b.d.m.a<Object, Void> {
    @Override
    public Void a(Object result) {
        return null;
    }
}
