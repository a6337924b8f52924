/*
 * Gives implementers the shared g0_2 instance as the constant V8.
 */
package androidx.compose.runtime;

public interface h0_2 {
    g0_2 V8 = g0_2.a;
}
