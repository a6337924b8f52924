/*
 * Keeps the saved state of a suspended RecordingController.record call. When resumed,
 * invokeSuspend stores the incoming value in result, flags state and calls record again with this
 * object, returning whatever record returns.
 */
package com.moloco.sdk.acm;

import kotlin.coroutines.Continuation;

public final class RequestContinuation extends vu.c_2 {
    public SessionRecorder recorder;
    public yv.b_2 holder;
    public Object result;
    public int state;
    public final RecordingController controller;

    public RequestContinuation(RecordingController recordingController, Continuation<? super RequestContinuation> continuation) {
        super((Continuation) continuation);
        this.controller = recordingController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        return this.controller.record(null, this);
    }
}
