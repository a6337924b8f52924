// Stand-in for Kotlin's SuspendLambda (renamed): a continuation of the given arity whose create/invoke take the renamed Continuation2.
package lambdas;

import continuations.Continuation2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class SuspendLambda extends ContinuationImpl implements Continuation2 {
    private final int arity;

    public SuspendLambda(int arity, Continuation2 completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    public abstract Continuation2 create(Object value, Continuation2 completion);

    /** The coroutine machinery's create: hands on to the renamed one. */
    @Override
    @SuppressWarnings("unchecked")
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation<?>) create(value, Continuation2.of((Continuation<Object>) completion));
    }
}
