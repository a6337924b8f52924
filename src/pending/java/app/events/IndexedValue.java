/*
 * Immutable pair of a ValueCallback2 and its integer index, set in the constructor.
 */
package app.events;

import common.ValueCallback2;

public final class IndexedValue {
    public final int index;
    public final ValueCallback2 value;

    public IndexedValue(ValueCallback2 value, int index) {
        this.index = index;
        this.value = value;
    }

}
