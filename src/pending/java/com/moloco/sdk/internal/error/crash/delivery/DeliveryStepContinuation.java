/*
 * Holds the suspended state of PendingCrashReportSender.deliverAndNotify: a saved sender and text,
 * plus the resumed value and a label.
 */
package com.moloco.sdk.internal.error.crash.delivery;

public final class DeliveryStepContinuation extends iu.c_2 {

    public PendingCrashReportSender savedSender;

    public String savedText;

    public Object result;

    public int label;

    public final PendingCrashReportSender sender;

    public DeliveryStepContinuation(PendingCrashReportSender pendingCrashReportSender, gu.a_2<? super DeliveryStepContinuation> continuation) {
        super((gu.a_2) continuation);
        this.sender = pendingCrashReportSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters deliverAndNotify with zero, null and this
        // object so its saved fields come back.
        this.label |= Integer.MIN_VALUE;
        return this.sender.deliverAndNotify(0L, null, this);
    }
}
