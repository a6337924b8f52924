/*
 * Continuation for ForwardingCollector.emit: on resume it stores the result, sets the sign bit of
 * label while keeping its lower bits, and calls emit again with a null value and itself.
 */
package app.dispatch5;

import continuation.BaseContinuation;

import suspend.Continuation2;

public final class EmitContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final ForwardingCollector owner;

    public EmitContinuation(ForwardingCollector owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit((Object)null, this);
    }
}
