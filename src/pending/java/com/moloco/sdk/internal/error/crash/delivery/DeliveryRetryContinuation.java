/*
 * Holds the suspended state of PendingCrashReportSender.attemptDelivery: a saved object, crash
 * record and time, plus the resumed value and a label.
 */
package com.moloco.sdk.internal.error.crash.delivery;

public final class DeliveryRetryContinuation extends iu.c_2 {

    public Object savedObject;

    public com.moloco.sdk.internal.error.crash.model.CrashRecord savedRecord;

    public long savedTime;

    public Object result;

    public int label;

    public final PendingCrashReportSender sender;

    public DeliveryRetryContinuation(PendingCrashReportSender pendingCrashReportSender, gu.a_2<? super DeliveryRetryContinuation> continuation) {
        super((gu.a_2) continuation);
        this.sender = pendingCrashReportSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resumption in the sign bit of label, keeping the other bits, before
        // re-entering attemptDelivery with zero for its long argument and this object.
        this.label |= Integer.MIN_VALUE;
        int flags = PendingCrashReportSender.INITIAL_STATE;
        return this.sender.attemptDelivery(0L, this);
    }
}
