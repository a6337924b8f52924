package androidx.compose.runtime;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable pair holding two t1_2 values, first and second.
 */
public final class a2_2 {

    public final t1_2 a;

    public final t1_2 b;

    public a2_2(@NotNull t1_2 first, @NotNull t1_2 second) {
        super();
        this.a = first;
        this.b = second;
    }
}
