/*
 * Captures the arguments of the log list and, when invoked with a composer, renders the list by
 * passing them to LogScreenKt.LogList.
 */
package app.logger.ui;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListRenderer implements Function2 {
    public final List entries;
    public final long currentSessionId;
    public final long totalCount;
    public final Map categoryLabels;
    public final Function0 onLoadMore;
    public final Function1 onEntryClick;

    public ListRenderer(List list, long currentSessionId, long totalCount, Map map, Function0 onLoadMore, Function1 onEntryClick, int flags) {
        this.entries = list;
        this.currentSessionId = currentSessionId;
        this.totalCount = totalCount;
        this.categoryLabels = map;
        this.onLoadMore = onLoadMore;
        this.onEntryClick = onEntryClick;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) first;
        // The changed mask is d0_2.w of the constant 1. The second invoke argument is ignored, and
        // a first argument that is not a q_2 throws ClassCastException.
        int changed = androidx.compose.runtime.d0_2.w(1);
        // totalCount and onLoadMore are forwarded exactly as captured, so paging depends on the
        // values held when this renderer was built.
        LogScreenKt.LogList(this.entries, this.currentSessionId, this.totalCount, this.categoryLabels, this.onLoadMore, this.onEntryClick, composer, changed);
        return Unit.a;
    }
}
