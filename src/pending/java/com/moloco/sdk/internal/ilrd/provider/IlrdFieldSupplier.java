/*
 * Supplies one of two values from a BannerState on demand. The kind fixed at construction picks
 * which source is read and which y_2 call wraps it on every invoke.
 */
package com.moloco.sdk.internal.ilrd.provider;

import kotlin.jvm.functions.Function0;

import rv.y_2;

public final class IlrdFieldSupplier implements Function0 {

    public final int kind;
    public final BannerState owner;

    public IlrdFieldSupplier(BannerState bannerState, int i) {
        this.kind = i;
        this.owner = bannerState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Only kind 0 reaches this branch; any other kind, negative or positive, falls to
                // the secondary source.
                return y_2.d(owner.primarySource);
            default:
                return y_2.c(owner.secondarySource);
        }
    }
}
