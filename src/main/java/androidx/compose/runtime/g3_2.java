/*
 * Marker interface that adds no members to y_2.
 */
package androidx.compose.runtime;

public interface g3_2 extends y_2 {
}
