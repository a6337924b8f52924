/*
 * Wraps one HistoryEntry and carries a transient map key and marker that other code fills in after
 * construction.
 */
package app.listeners;

import com.brilabex.garvivo.android.data.model.HistoryEntry;

import app.events.SomeMarkerOptions;

public final class HistoryItem {
    public final HistoryEntry entry;
    public transient String key;
    public transient SomeMarkerOptions marker;

    public HistoryItem(HistoryEntry historyEntry) {
        this.entry = historyEntry;
    }
}
