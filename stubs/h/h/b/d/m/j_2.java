// Stand-in for Google Play services tasks (renamed): completes its task with a result.
package h.h.b.d.m;

public final class j_2<T> {
    public final e0<T> a_4 = new e0<>();

    public void b(T result) {
        a_4.complete(result);
    }
}
