/*
 * Supplies one of two values from an IlrdProviderState on demand. The kind fixed at construction
 * picks which source is read and which y_2 call wraps it on every invoke.
 */
package com.moloco.sdk.internal.ilrd.provider;

import kotlin.jvm.functions.Function0;

import rv.y_2;

public final class IlrdProviderSupplier implements Function0 {

    public final int kind;
    public final IlrdProviderState owner;

    public IlrdProviderSupplier(IlrdProviderState state, int i) {
        this.kind = i;
        this.owner = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Only kind 0 reads the primary source; every other kind value takes the default
                // branch.
                return y_2.d(owner.primarySource);
            default:
                return y_2.c(owner.secondarySource);
        }
    }
}
