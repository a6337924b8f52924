/*
 * Resumes AdCache.load: invokeSuspend keeps the resumed value in result, then sets the sign bit of
 * state (2 becomes -2147483646). It then calls owner.load with null and this.
 */
package com.moloco.sdk.adcache;

public final class CacheFetchContinuation extends iu.c_2 {
    public final AdCache owner;
    public int state;
    public lv.b_2 key;
    public CacheEntry entry;
    public Object result;

    public CacheFetchContinuation(AdCache adCache, gu.a_2 continuation) {
        super(continuation);
        this.owner = adCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
