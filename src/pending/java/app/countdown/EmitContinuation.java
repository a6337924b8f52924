/*
 * Resumption step for ModeEmitter.emit: on resume it records the result, sets the sign bit of
 * label (1 becomes 0x80000001) and re-enters emit with a null value and itself.
 */
package app.countdown;

import coroutine.Completion;

import lambdas.ContinuationStep;

public final class EmitContinuation extends ContinuationStep {
    public Object result;
    public int label;
    public final ModeEmitter owner;

    public EmitContinuation(final ModeEmitter owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = this.label | 0x80000000;
        this.label = i;
        Object result2 = this.owner.emit(null, this);
        return result2;
    }
}
