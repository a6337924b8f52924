/*
 * Continuation for HttpClient.execute: on resume it keeps the result, ORs Integer.MIN_VALUE into
 * label, and calls execute with a null first argument and itself.
 */
package app.flow;

import continuation.BaseContinuation;

public final class SuspendContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final HttpClient owner;

    public SuspendContinuation(HttpClient owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
