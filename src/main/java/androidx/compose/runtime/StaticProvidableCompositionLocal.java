/*
 * Subclass of o2_2 that passes the compute function up and wraps each provided value in a p2_2.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class StaticProvidableCompositionLocal extends o2_2 {
    public StaticProvidableCompositionLocal(@NotNull Function0<Object> compute) {
        super(compute);
    }

    @Override
    public final p2_2 c(Object value) {
        // The third argument is true only when value is null; the remaining arguments are fixed.
        return new p2_2(this, value, value == null, null, null, null, false);
    }
}
