/*
 * Holds the paused state of PendingCrashSender.sendAllPending(). Its fields give slots for two
 * lists, an iterator and two int counters alongside the result and label. Resuming re-enters
 * sendAllPending with this object.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import java.util.Iterator;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for PendingCrashSender.sendAllPending().
 */
public final class CrashRetryContinuation extends vu.c_2 {
    public PendingCrashSender owner;
    public String savedName;
    public List savedList;
    public List savedFiles;
    public Iterator savedIterator;
    public int savedIndex;
    public int savedCount;
    public Object savedResult;
    public int label;

    public final PendingCrashSender owner2;

    public CrashRetryContinuation(PendingCrashSender owner2, Continuation<? super CrashRetryContinuation> completion) {
        super((Continuation) completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object savedResult) {
        this.savedResult = savedResult;
        // The set sign bit marks a resumption. The value returned by sendAllPending, including a
        // suspension marker, goes straight back to the caller.
        label |= Integer.MIN_VALUE;
        return owner2.sendAllPending(null, this);
    }
}
