package androidx.compose.runtime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pairs an observer with its location, which may be null.
 */
public final class d3_2 {
    public final c3_2 a;
    public final b_2 b;

    public d3_2(@NotNull c3_2 observer, @Nullable b_2 location) {
        super();
        this.a = observer;
        this.b = location;
    }
}
