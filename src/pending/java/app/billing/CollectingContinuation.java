/*
 * Continuation frame for PurchasedFilter.emit: on resumption it records the result, sets label's
 * sign bit by OR-ing in Integer.MIN_VALUE, and re-enters emit with itself, passing null as the
 * value.
 */
package app.billing;

import iu.c_2;

public final class CollectingContinuation extends c_2 {
    public int label;
    public Object result;
    public final PurchasedFilter this$0;

    public CollectingContinuation(PurchasedFilter purchasedFilter, gu.a_2 continuation) {
        super(continuation);
        this.this$0 = purchasedFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
