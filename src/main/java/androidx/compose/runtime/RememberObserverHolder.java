/*
 * Pairs a c3_2 observer with a nullable Anchor location, both fixed once the constructor sets
 * them.
 */
package androidx.compose.runtime;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RememberObserverHolder {
    public final c3_2 a;
    public final Anchor b;

    public RememberObserverHolder(@NotNull c3_2 observer, @Nullable Anchor location) {
        super();
        this.a = observer;
        this.b = location;
    }
}
