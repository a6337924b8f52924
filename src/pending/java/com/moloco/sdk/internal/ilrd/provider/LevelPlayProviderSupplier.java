/*
 * Function0 that returns read-only views of an IlrdProvider's flows, picking the state flow or the
 * event flow by a kind code fixed at construction.
 */
package com.moloco.sdk.internal.ilrd.provider;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;

public final class LevelPlayProviderSupplier implements Function0 {

    public final int kind;

    public final IlrdProvider provider;

    public LevelPlayProviderSupplier(IlrdProvider ilrdProvider, int i) {
        this.kind = i;
        this.provider = ilrdProvider;
    }

    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 gives the state flow; any other value, such as 1, gives the event flow.
        switch (this.kind) {
            case 0:
                return FlowKt.asStateFlow(this.provider.stateSource);
            default:
                return FlowKt.asSharedFlow(this.provider.eventSource);
        }
    }
}
