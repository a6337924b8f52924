/*
 * Single-method interface turning an l2_2 source into a result object.
 */
package androidx.compose.runtime;

public interface g4_2 {
    Object a(l2_2 source);
}
