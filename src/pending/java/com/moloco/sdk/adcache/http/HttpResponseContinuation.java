/*
 * Resumes HttpRequestSource.send: invokeSuspend keeps the resumed value in result, sets the sign
 * bit of state, and calls send with 0L, two nulls and this.
 */
package com.moloco.sdk.adcache.http;

import cu.u_2;

import java.io.Serializable;

import ks.a0_2;

public final class HttpResponseContinuation extends iu.c_2 {
    public final HttpRequestSource owner;
    public int state;
    public Object result;
    public HttpRequestSource client;
    public a0_2 session;

    public HttpResponseContinuation(HttpRequestSource httpRequestSource, gu.a_2 continuation) {
        super(continuation);
        this.owner = httpRequestSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Serializable respond = this.owner.send(0L, null, null, this);
        // Identity check: the COROUTINE_SUSPENDED object is returned as is, and any other value,
        // null included, is wrapped in a new u_2.
        return respond == hu.a_2.COROUTINE_SUSPENDED ? respond : new u_2(respond);
    }
}
