/*
 * Stores the filter bar's state and callbacks and, when invoked with a composer, renders the bar
 * by forwarding them to LogScreenKt.FilterBar.
 */
package app.logger.ui;

import app.logger.LogFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagesRenderer implements Function2 {
    public final LogFilter filter;
    public final long count;
    public final Function1 onChange;
    public final Function0 onRefresh;
    public final Function1 onSelect;
    public final Function0 onShare;
    public final Function0 onClear;

    public PagesRenderer(LogFilter logFilter, long count, Function1 onChange, Function0 onRefresh, Function1 onSelect, Function0 onShare, Function0 onClear, int flags) {
        this.filter = logFilter;
        this.count = count;
        this.onChange = onChange;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.onShare = onShare;
        this.onClear = onClear;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) first;
        // Only the first argument is read; the changed value always comes from d0_2.w(1), whatever
        // the caller passes second.
        int changed = androidx.compose.runtime.d0_2.w(1);
        // Five callbacks are passed by position, so any change to FilterBar's parameter order
        // needs the same change here and in the constructor.
        LogScreenKt.FilterBar(this.filter, this.count, this.onChange, this.onRefresh, this.onSelect, this.onShare, this.onClear, composer, changed);
        return Unit.a;
    }
}
