/*
 * A two-argument function that ignores its constructor argument and always returns Unit; its only
 * work is a check on the first argument that is driven by the low two bits of the second.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import androidx.compose.runtime.c2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoOpContent implements Function2 {
    public NoOpContent(Unit unit) {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) obj;
        androidx.compose.runtime.t_2 composerImpl;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.t_2) composer).B()) {
            composerImpl.V();
        } else {
            c2_2 current = androidx.compose.runtime.x_2.Companion.getA();
        }
        return Unit.INSTANCE;
    }
}
