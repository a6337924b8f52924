/*
 * Keeps the saved state of a suspended HttpFetcher.fetch call, and re-enters fetch with itself
 * when resumed after storing the incoming value in result.
 */
package com.moloco.sdk.acm.http;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import pu.u_2;
import kotlin.coroutines.Continuation;

public final class FetchContinuation extends vu.c_2 {
    public Object result;
    public int state;
    public final HttpFetcher fetcher;

    public FetchContinuation(HttpFetcher httpFetcher, Continuation<? super FetchContinuation> continuation) {
        super((Continuation) continuation);
        this.fetcher = httpFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        Object fetch = this.fetcher.fetch(null, null, this);
        // The suspension marker goes back unwrapped so the caller still sees a suspension; any
        // finished result is wrapped in a new u_2 instead.
        if (fetch == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return fetch;
        }
        return new u_2(fetch);
    }
}
