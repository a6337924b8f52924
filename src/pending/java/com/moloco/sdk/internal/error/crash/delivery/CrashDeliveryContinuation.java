/*
 * Holds the suspended state of CrashReportDelivery.requeuePending: a saved delivery, the value it
 * resumes with and a label, and resuming re-enters requeuePending with this same object.
 */
package com.moloco.sdk.internal.error.crash.delivery;

public final class CrashDeliveryContinuation extends iu.c_2 {

    public CrashReportDelivery savedDelivery;

    public Object result;

    public int label;

    public final CrashReportDelivery delivery;

    public CrashDeliveryContinuation(CrashReportDelivery crashReportDelivery, gu.a_2<? super CrashDeliveryContinuation> continuation) {
        super((gu.a_2) continuation);
        this.delivery = crashReportDelivery;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its other bits, then hands this object back so
        // requeuePending can read its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.delivery.requeuePending(this);
    }
}
