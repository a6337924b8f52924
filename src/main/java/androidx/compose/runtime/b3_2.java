/*
 * An a4_2 subtype made from an a4_2 and an index; it calls the super constructor with null.
 */
package androidx.compose.runtime;

import org.jetbrains.annotations.NotNull;

public final class b3_2 extends a4_2 {
    public b3_2(@NotNull a4_2 anchor, int index) {
        super(null);
    }
}
