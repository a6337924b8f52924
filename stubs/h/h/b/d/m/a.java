// Stand-in for Google Play services tasks (renamed): a continuation from one task result to the next.
package h.h.b.d.m;

public interface a<T, R> {
    R a(T result);
}
