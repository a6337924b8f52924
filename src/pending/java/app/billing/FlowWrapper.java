/*
 * Wraps an upstream flow so that collecting it puts the given collector inside a PurchasedFilter
 * and collects the upstream into that filter. If the upstream collect suspends, its
 * COROUTINE_SUSPENDED marker is passed back; otherwise Unit.a is returned.
 */
package app.billing;

import ev.n_2;
import ev.o_2;

import kotlin.Unit;

public final class FlowWrapper implements n_2 {
    public final n_2 $this_purchasedFilter;

    public FlowWrapper(n_2 flow) {
        this.$this_purchasedFilter = flow;
    }

    @Override
    public final Object collect(o_2 collector, gu.a_2 continuation) {
        PurchasedFilter purchasedFilter = new PurchasedFilter(collector);
        Object collect = this.$this_purchasedFilter.collect(purchasedFilter, continuation);
        if (collect == hu.a_2.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.a;
    }
}
