/*
 * Holds every argument of one log row and, when invoked, renders that row again by passing them
 * with the given composer to LogScreenKt.LogRow.
 */
package app.logger.ui;

import java.text.SimpleDateFormat;

import app.logger.LogEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DateRenderer implements Function2 {
    public final LogEntry entry;
    public final String category;
    public final boolean isCurrentSession;
    public final boolean isSelected;
    public final SimpleDateFormat dateFormat;
    public final Function0 onToggleSelection;
    public final Function0 onClick;

    public DateRenderer(LogEntry logEntry, String category, boolean isCurrentSession, boolean isSelected, SimpleDateFormat simpleDateFormat, Function0 onToggleSelection, Function0 onClick, int flags) {
        this.entry = logEntry;
        this.category = category;
        this.isCurrentSession = isCurrentSession;
        this.isSelected = isSelected;
        this.dateFormat = simpleDateFormat;
        this.onToggleSelection = onToggleSelection;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Only the first argument is used; if it is not a q_2 composer, the cast throws
        // ClassCastException.
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) first;
        // The changed value comes from d0_2.w applied to the constant 1, not from the second
        // argument, so caller-supplied flags never reach LogRow.
        int changed = androidx.compose.runtime.d0_2.w(1);
        LogScreenKt.LogRow(this.entry, this.category, this.isCurrentSession, this.isSelected, this.dateFormat, this.onToggleSelection, this.onClick, composer, changed);
        return Unit.a;
    }
}
