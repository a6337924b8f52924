/*
 * Three no-argument callbacks, a, c and d; h3_2 extends it and RememberObserverHolder stores one.
 */
package androidx.compose.runtime;

public interface c3_2 {
    void a();

    void c();

    void d();
}
