/*
 * Keeps the paused state of PendingCrashSender.deliver() in a sender, a name, the last result and
 * the label. Resuming re-enters deliver with this object and returns whatever it yields.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for PendingCrashSender.deliver().
 */
public final class CrashFlushContinuation extends vu.c_2 {
    public PendingCrashSender owner;
    public String savedName;
    public Object savedResult;
    public int label;

    public final PendingCrashSender owner2;

    public CrashFlushContinuation(PendingCrashSender owner2, Continuation<? super CrashFlushContinuation> completion) {
        super((Continuation) completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // The sign bit flags that deliver is being re-entered through this continuation rather
        // than started anew.
        label |= Integer.MIN_VALUE;
        return owner2.deliver(0L, null, this);
    }
}
