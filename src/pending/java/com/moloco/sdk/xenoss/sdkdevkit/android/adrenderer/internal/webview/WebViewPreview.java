/*
 * Function2 that emits nothing. It calls V() when the low two bits of changed equal 2 and B()
 * returns true; otherwise it only reads a0_2.a. The Unit constructor argument is not kept.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewPreview implements Function2 {

    public WebViewPreview(Unit unit) {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        q_2 composerValue = (q_2) composer;
        u_2 composerImpl;
        // Example: changed 2 gives 2 & 3 = 2, so B() decides whether V() runs. Changed 3 gives 3,
        // so the else branch runs and B() is never called.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (u_2) composerValue).B()) {
            composerImpl.V();
        } else {
            e2_2 unused = a0_2.a;
        }
        return Unit.a;
    }
}
