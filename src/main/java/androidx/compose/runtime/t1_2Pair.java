package androidx.compose.runtime;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable pair holding two t1_2 values, first and second (another build named it a2_2, which the state type
 * keeps here).
 */
public final class t1_2Pair {

    public final t1_2 a;

    public final t1_2 b;

    public t1_2Pair(@NotNull t1_2 first, @NotNull t1_2 second) {
        super();
        this.a = first;
        this.b = second;
    }
}
