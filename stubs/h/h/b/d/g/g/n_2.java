// Stand-in for Google Play services location internals (renamed): the location service's client type.
package h.h.b.d.g.g;

public final class n_2 {
}
