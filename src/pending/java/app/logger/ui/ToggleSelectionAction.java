/*
 * Row action with two modes, fixed by the constructor used. Built with an entry and a selection
 * holder, it toggles that entry's id in the selected set. Built with a callback and an entry, it
 * passes the entry to the callback.
 */
package app.logger.ui;

import androidx.compose.runtime.y1;

import app.logger.LogEntry;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.a1_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleSelectionAction implements Function0 {
    public final int classId;
    public final LogEntry entry;
    public final Object target;

    public ToggleSelectionAction(Function1 function1, LogEntry logEntry) {
        this.classId = 1;
        this.target = function1;
        this.entry = logEntry;
    }

    public ToggleSelectionAction(LogEntry logEntry, y1 selection) {
        this.classId = 0;
        this.entry = logEntry;
        this.target = selection;
    }

    @Override
    public final Object invoke() {
        int id = this.classId;
        LogEntry logEntry = this.entry;
        Object target = this.target;
        switch (id) {
            case 0:
                {
                    y1 selection = (y1) target;
                    List defaults = LogScreenKt.defaults;
                    // The set is read when invoke runs, not when the action was built, so the
                    // toggle works on the current selection.
                    Set selected = (Set) selection.getValue();
                    // Example: with {3, 5} selected, id 5 takes the a1_2.d branch and id 7 the
                    // a1_2.g branch. The id is boxed as Long, so only Long elements can match it.
                    Long entryId = Long.valueOf(logEntry.id);
                    // Remove the id if already selected, add it otherwise
                    selection.setValue(selected.contains(entryId) ? a1_2.d((Set) selection.getValue(), entryId) : a1_2.g((Set) selection.getValue(), entryId));
                    return Unit.a;
                }
            default:
                {
                    ((Function1) target).invoke(logEntry);
                    return Unit.a;
                }
        }
    }
}
