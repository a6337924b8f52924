/*
 * Defers one of four static calls until invoke, chosen by type: 0 calls
 * AndroidGetLifecycleFlow$invoke$2.g, 1 calls CommonInitAwaitingGetHeaderBiddingToken.a, 2 calls
 * LegacyLoadUseCase.b, and any other value calls LegacyLoadUseCase.a. Each call receives owner and
 * argument cast to its parameter types.
 */
package com.unity3d.ads.core.domain;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.model.LoadResult;

import kotlin.jvm.functions.Function0;

public final class b_2 implements Function0 {
    // Selects which call invoke() makes.
    public final int type;
    public final Object owner;
    public final Object argument;

    /**
     * Nothing is checked here. A type and argument that disagree, such as type 1 with a non-String
     * argument, throw ClassCastException only when invoke runs.
     */
    public b_2(int type, Object owner, Object argument) {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return AndroidGetLifecycleFlow$invoke$2.g((AndroidGetLifecycleFlow) this.owner, (AndroidGetLifecycleFlow$invoke$2$listener$1) this.argument);
            case 1:
                return CommonInitAwaitingGetHeaderBiddingToken.a((CommonInitAwaitingGetHeaderBiddingToken) this.owner, (String) this.argument);
            case 2:
                return LegacyLoadUseCase.b((LegacyLoadUseCase) this.owner, (AdObject) this.argument);
            default:
                return LegacyLoadUseCase.a((LegacyLoadUseCase) this.owner, (LoadResult.Failure) this.argument);
        }
    }
}
