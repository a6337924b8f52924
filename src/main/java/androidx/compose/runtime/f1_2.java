/*
 * Ties a fixed s2_2 owner to an index b and a value c, both of which stay mutable after
 * construction.
 */
package androidx.compose.runtime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class f1_2 {

    public final s2_2 a;

    public int b;

    public Object c;

    public f1_2(@NotNull s2_2 owner, int index, @Nullable Object value) {
        super();
        this.a = owner;
        this.b = index;
        this.c = value;
    }
}
