/*
 * Holds the suspended state of PendingCrashReportSender.sendAllPending: a saved sender, text,
 * list, results list, iterator, an index and a count, so work over a list can continue where it
 * stopped. Resuming stores the incoming value, sets the sign bit of label and re-enters
 * sendAllPending with this object.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import java.util.Iterator;
import java.util.List;

public final class DeliveryBatchContinuation extends iu.c_2 {

    public PendingCrashReportSender savedSender;

    public String savedText;

    public List savedList;

    public List savedResults;

    public Iterator savedIterator;

    public int savedIndex;

    public int savedCount;

    public Object result;

    public int label;

    public final PendingCrashReportSender sender;

    public DeliveryBatchContinuation(PendingCrashReportSender pendingCrashReportSender, gu.a_2<? super DeliveryBatchContinuation> continuation) {
        super((gu.a_2) continuation);
        this.sender = pendingCrashReportSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null; the saved fields on this object carry what the
        // method needs on re-entry.
        return this.sender.sendAllPending(null, this);
    }
}
