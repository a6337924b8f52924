/*
 * Function0 that hands out read-only views of a LevelPlayIlrdProvider's flows, choosing the state
 * flow or the event flow by a kind code fixed at construction.
 */
package com.moloco.sdk.internal.ilrd.provider;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;

public final class LevelPlayDataSupplier implements Function0 {

    public final int kind;

    public final LevelPlayIlrdProvider provider;

    public LevelPlayDataSupplier(LevelPlayIlrdProvider levelPlayIlrdProvider, int i) {
        this.kind = i;
        this.provider = levelPlayIlrdProvider;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 yields the state flow; every other value, for example 1 or -1, yields the event
        // flow.
        switch (this.kind) {
            case 0:
                return FlowKt.asStateFlow(this.provider.stateSource);
            default:
                return FlowKt.asSharedFlow(this.provider.eventSource);
        }
    }
}
