/*
 * Takes a LogFilter, an index and a long, and returns a Pair holding the filter and the index
 * boxed as an Integer; the long is unboxed and then dropped. invoke builds a fresh instance with
 * arity 4 that holds the two kept values, then returns the result of that instance's invokeSuspend
 * directly.
 */
package app.logger.ui;

import app.logger.LogFilter;

import com.moloco.sdk.internal.publisher.r0_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class PairSuspendLambda extends vu.j_2 implements ev.m_2 {
    /**
     * input and index are set only on the fresh copy that invoke creates, and invokeSuspend then
     * reads them; the instance invoke is called on is left unchanged.
     */
    public LogFilter input;
    public int index;

    public PairSuspendLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object filterObject, Object indexObject, Object longObject, Object continuationObject) {
        LogFilter filter = (LogFilter) filterObject;
        // The Number cast accepts any boxed numeric type; intValue truncates a fractional index,
        // so a Double 2.9 becomes 2.
        int indexValue = ((Number) indexObject).intValue();
        ((Number) longObject).longValue();
        Continuation continuation = (Continuation) continuationObject;
        PairSuspendLambda pairSuspendLambda = new PairSuspendLambda(4, continuation);
        pairSuspendLambda.input = filter;
        pairSuspendLambda.index = indexValue;
        return pairSuspendLambda.invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LogFilter logFilter = this.input;
        int currentIndex = this.index;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // r0_2.N receives the incoming result before the pair is built; if that call throws, no
        // pair is returned.
        r0_2.N(result);
        return new Pair<>(logFilter, new Integer(currentIndex));
    }
}
