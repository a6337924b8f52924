/*
 * Runs the upstream flow with the caller's collector wrapped in a ForwardingCollector, and returns
 * either the suspension marker or Unit.
 */
package app.dispatch5;

import flows.ValueCollector;
import flows.ValueFlow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import suspend.Continuation2;

public final class ForwardingFlow implements ValueFlow {
    public final ValueFlow upstream;

    public ForwardingFlow(ValueFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(ValueCollector collector, Continuation2 continuation2) {
        // Each collect call builds its own wrapper, so concurrent or repeated collections never
        // share one.
        ForwardingCollector forwarding = new ForwardingCollector(collector);
        // Holds the upstream result before it is normalized below.
        Object result;
        // COROUTINE_SUSPENDED is passed through so the caller suspends; any other completion
        // result becomes Unit.
        if ((result = this.upstream.collect(forwarding, continuation2)) != CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = Unit.INSTANCE;
        }

        return result;
    }
}
