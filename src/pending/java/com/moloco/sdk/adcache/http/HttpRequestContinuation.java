/*
 * Resumes HttpRequestSource.fetch: invokeSuspend keeps the resumed value in result, sets the sign
 * bit of state, and calls fetch with two nulls and this.
 */
package com.moloco.sdk.adcache.http;

import cu.u_2;

public final class HttpRequestContinuation extends iu.c_2 {
    public final HttpRequestSource owner;
    public int state;
    public Object result;

    public HttpRequestContinuation(HttpRequestSource httpRequestSource, gu.a_2 continuation) {
        super(continuation);
        this.owner = httpRequestSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object request = this.owner.fetch(null, null, this);
        // == compares identity, so only the COROUTINE_SUSPENDED object passes through unchanged;
        // any other value, null included, is wrapped in a u_2.
        return request == hu.a_2.COROUTINE_SUSPENDED ? request : new u_2(request);
    }
}
