/*
 * Immutable pairing of an integer priority with a no-argument Kotlin callback, both set once in
 * the constructor.
 */
package app.events;

import kotlin.jvm.functions.Function0;

public final class PrioritizedAction {
    public final int priority;
    public final Function0 callback;

    public PrioritizedAction(final int priority, final Function0 callback) {
        this.priority = priority;
        this.callback = callback;
    }
}
