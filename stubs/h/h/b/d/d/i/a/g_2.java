// Stand-in for Google Play services base internals (renamed): an API's client key.
package h.h.b.d.d.i.a;

public final class g_2<C> {
}
