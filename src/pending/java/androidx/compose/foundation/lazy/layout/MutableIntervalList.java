/*
 * Finds the `j_2` interval that covers a flat index. Each interval holds its start in `a` and its
 * size in `b`. The last interval found is kept in `c`, so repeated lookups in the same interval
 * skip the search done by `m_2.d`.
 */
package androidx.compose.foundation.lazy.layout;

import collections.RequestQueue;
import diagnostics.Logger;
import text.MessageJoiner;

public final class MutableIntervalList {
    public final RequestQueue a = new RequestQueue(new j_2[16], 0);
    public int b = 0;
    public j_2 c;

    public final j_2 a(int index) {
        if (index < 0 || index >= b) {
            Logger.reportIndexOutOfBounds(MessageJoiner.join(index, "Index ", ", size ").append(b).toString());
        }
        // Reuse the last looked-up interval while it still covers the index.
        j_2 cached = c;
        // The cached interval is reused when `start <= index < start + size`. For example, with
        // start 10 and size 5, indexes 10 to 14 hit the cache, while index 15 falls through to the
        // search.
        if (cached != null && cached.a <= index && index < cached.b + cached.a) {
            return cached;
        }
        RequestQueue list = a;
        j_2 result = (j_2) list.elements[m_2.d(index, list)];
        // The found interval replaces the cache even when the earlier cached one was still valid
        // for other indexes.
        c = result;
        return result;
    }
}
