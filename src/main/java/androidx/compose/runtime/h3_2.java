/*
 * Marker interface adding no members to the c3_2 callbacks.
 */
package androidx.compose.runtime;

public interface h3_2 extends c3_2 {
}
