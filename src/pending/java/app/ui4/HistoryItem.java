/*
 * Wraps one history entry with a map marker and a key that other code fills in later; transient
 * keeps both out of serialization.
 */
package app.ui4;

import app.map.MarkerOptionsData;

import com.brilabex.garvivo.android.data.model.HistoryEntry;

public final class HistoryItem {
    public final HistoryEntry entry;
    public transient String key;
    public transient MarkerOptionsData marker;

    public HistoryItem(HistoryEntry historyEntry) {
        this.entry = historyEntry;
    }
}
