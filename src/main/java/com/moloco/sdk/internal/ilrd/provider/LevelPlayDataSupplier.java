package com.moloco.sdk.internal.ilrd.provider;

import ev.t_2;

import kotlin.jvm.functions.Function0;

/**
 * The provider's sources are read when invoke runs, not when the supplier is built.
 */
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
        // Only kind 0 returns the state source. Any other value, including a negative one, returns
        // the event source.
        switch (this.kind) {
            case 0:
                return t_2.d(this.provider.stateSource);
            default:
                return t_2.c(this.provider.eventSource);
        }
    }
}
