/*
 * Answers whether another page should be loaded by comparing an index read from listState with the
 * number of loaded items and the total count.
 */
package app.logger.ui;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class HasMorePages implements Function0 {
    public final d2.z_2 listState;
    public final List items;
    public final long totalCount;

    public HasMorePages(d2.z_2 listState, List items, long totalCount) {
        this.listState = listState;
        this.items = items;
        this.totalCount = totalCount;
    }

    @Override
    public final Object invoke() {
        d2.j_2 lastVisible = (d2.j_2) CollectionsKt.V(this.listState.g().k);
        // When no item is returned the index is -1, which passes the check only when fewer than 20
        // items are loaded.
        int index = lastVisible != null ? ((d2.s_2) lastVisible).a : -1;
        // Example: with 100 of 500 loaded, the result is true once the index reaches 80; an empty
        // list, or a size that has reached totalCount, gives false.
        List items = this.items;
        // Load more once the last visible item is within 20 of the end
        return Boolean.valueOf(!((Collection) items).isEmpty() && items.size() < this.totalCount && index >= items.size() + (-20));
    }
}
