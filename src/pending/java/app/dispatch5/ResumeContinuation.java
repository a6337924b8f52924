/*
 * Continuation for IpLocationProvider.fetchLocation: invokeSuspend records the result, sets the
 * top bit of label and calls fetchLocation again with itself, returning what that returns.
 */
package app.dispatch5;

import continuation.BaseContinuation;

public final class ResumeContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final IpLocationProvider owner;

    public ResumeContinuation(IpLocationProvider owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchLocation(this);
    }
}
