/*
 * An a4_2 subtype built from an index; its constructor passes null to super.
 */
package androidx.compose.runtime;

public final class c_2 extends a4_2 {
    public c_2(int index) {
        super(null);
    }
}
