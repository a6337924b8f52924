/*
 * Holds the suspended state of CrashReportUploadWorker.doWork: a saved worker, text and long, plus
 * the resumed value and a label.
 */
package com.moloco.sdk.internal.error.crash.delivery;

public final class UploadWorkerContinuation extends iu.c_2 {

    public CrashReportUploadWorker savedWorker;

    public String savedText;

    public long savedLong;

    public Object result;

    public int label;

    public final CrashReportUploadWorker worker;

    public UploadWorkerContinuation(CrashReportUploadWorker uploadWorker, gu.a_2<? super UploadWorkerContinuation> continuation) {
        super((gu.a_2) continuation);
        this.worker = uploadWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before doWork is re-entered with this same object.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
