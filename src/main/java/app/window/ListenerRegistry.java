/*
 * Four independent copy-on-write lists; iteration sees a snapshot, so entries can change while
 * others are notified.
 */
package app.window;

import java.util.concurrent.CopyOnWriteArrayList;

/** Thread-safe lists of registered listeners */
public final class ListenerRegistry {
    /**
     * Only this list is typed as Object; the other three are raw.
     */
    public final CopyOnWriteArrayList<Object> callbacks = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList touchListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList focusListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList windowListeners = new CopyOnWriteArrayList<>();
}
