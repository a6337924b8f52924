/*
 * Renders the row at one position of entries. It builds dirty flags from the scope and the index.
 * When the composer allows, it resolves the category label and the session and selection flags,
 * obtains the two row actions, calls LogScreenKt.LogRow and then n0.f_2.b.
 */
package app.logger.ui;

import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.y1;

import app.logger.LogEntry;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import v2.s0_2;
import v2.t0_2;

public final class ListItemRenderer implements ev.m_2 {
    public final List entries;
    public final long currentSessionId;
    public final SimpleDateFormat dateFormat;
    public final Function1 onEntryClick;
    public final Map categoryLabels;
    public final y1 selection;

    public ListItemRenderer(List list, long currentSessionId, SimpleDateFormat simpleDateFormat, Function1 function1, Map map, y1 selection) {
        this.entries = list;
        this.currentSessionId = currentSessionId;
        this.dateFormat = simpleDateFormat;
        this.onEntryClick = function1;
        this.categoryLabels = map;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object itemScope, Object position, Object composerArg, Object changedArg) {
        d2.c_2 scope = (d2.c_2) itemScope;
        int index = ((Number) position).intValue();
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // When bits 1-2 of changed are clear, the scope is checked with f and 4 or 2 is set. Bits
        // 4-5 are filled the same way for the index with d, giving 32 or 16.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.t_2) composer).f(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= ((androidx.compose.runtime.t_2) composer).d(index) ? 32 : 16;
        }
        // Example: dirty 18 (2|16) gives 18 & 147 = 18, not 146, so the row composes; dirty 146
        // takes the else branch to V.
        boolean shouldCompose = (dirty & 147) != 146;
        int forceFlag = dirty & 1;
        androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
        if (composerImpl.S(forceFlag, shouldCompose)) {
            c2_2 marker = androidx.compose.runtime.x_2.a;
            LogEntry logEntry = (LogEntry) this.entries.get(index);
            // c0 with a fixed key here is matched by r(false) at the end of this branch.
            composerImpl.c0(-657148043);
            String str = logEntry.category;
            // A null category skips the map lookup, and a missing map entry keeps the raw
            // category, so str may still be null.
            String str2 = str != null ? (String) this.categoryLabels.get(str) : null;
            // Show the mapped label when one exists
            if (str2 != null) {
                str = str2;
            }
            boolean isCurrentSession = logEntry.sessionId == this.currentSessionId;
            List defaults = LogScreenKt.defaults;
            y1 selection = this.selection;
            // The id is boxed as Long, so a set holding other number types would never match,
            // because Long.equals requires a Long.
            boolean isSelected = ((Set) selection.getValue()).contains(Long.valueOf(logEntry.id));
            boolean entryChanged = composerImpl.f(logEntry);
            Object toggleAction = composerImpl.N();
            o1_2 empty = androidx.compose.runtime.p_2.a;
            // The toggle action is rebuilt when f reports the entry changed or the slot holds the
            // sentinel; otherwise the object read by N is passed on.
            if (entryChanged || toggleAction == empty) {
                toggleAction = new ToggleSelectionAction(logEntry, selection);
                composerImpl.n0(toggleAction);
            }
            Function0 function0 = (Function0) toggleAction;
            Function1 function1 = this.onEntryClick;
            // The non-short-circuit | makes both f calls run on every pass, even when the first
            // already returns true.
            boolean clickChanged = composerImpl.f(function1) | composerImpl.f(logEntry);
            Object clickAction = composerImpl.N();
            if (clickChanged || clickAction == empty) {
                clickAction = new ToggleSelectionAction(function1, logEntry);
                composerImpl.n0(clickAction);
            }
            Function0 onClick = (Function0) clickAction;
            LogScreenKt.LogRow(logEntry, str, isCurrentSession, isSelected, this.dateFormat, function0, onClick, composerImpl, 0);
            n0.f_2.b(null, 0.0f, r3.z_2.b(((s0_2) composerImpl.j(t0_2.a)).B, 0.5f), composerImpl, 0, 3);
            composerImpl.r(false);
        } else {
            composerImpl.V();
        }
        return Unit.a;
    }
}
