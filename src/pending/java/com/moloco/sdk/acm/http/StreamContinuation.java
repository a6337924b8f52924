/*
 * Keeps the saved state of a suspended HttpFetcher.stream call. On resume, invokeSuspend records
 * the incoming value in result, flags state and calls stream again with this object as its
 * continuation. fetcherRef and streamState are writable slots that this class never assigns
 * itself.
 */
package com.moloco.sdk.acm.http;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import pu.u_2;

import xs.a0_2;
import kotlin.coroutines.Continuation;

public final class StreamContinuation extends vu.c_2 {
    public HttpFetcher fetcherRef;
    public a0_2 streamState;
    public Object result;
    public int state;
    public final HttpFetcher fetcher;

    public StreamContinuation(HttpFetcher httpFetcher, Continuation<? super StreamContinuation> continuation) {
        super((Continuation) continuation);
        this.fetcher = httpFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        Serializable stream = this.fetcher.stream(0L, null, null, this);
        // The suspension marker is returned as is, while a finished stream result is wrapped in a
        // new u_2.
        if (stream == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return stream;
        }
        return new u_2(stream);
    }
}
