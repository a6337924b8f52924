/*
 * Feeds each Boolean item of a flow into stateRef by calling k(null, value), then returns Unit
 * without suspending.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;

import rv.m2_2;
import rv.s1_2;
import kotlin.coroutines.Continuation;

public final class VisibilityCollector implements rv.n_2 {
    public final s1_2 stateRef;

    public VisibilityCollector(s1_2 stateRef) {
        this.stateRef = stateRef;
    }

    // Pushes each collected value into the backing state flow.
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A null or non-Boolean item throws here, before stateRef is touched.
        boolean value = ((Boolean) obj).booleanValue();
        ((m2_2) this.stateRef).k(null, Boolean.valueOf(value));
        return Unit.a;
    }
}
