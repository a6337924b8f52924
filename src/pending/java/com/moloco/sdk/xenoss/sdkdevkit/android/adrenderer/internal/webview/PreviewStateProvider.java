/*
 * Singleton Function2 that takes a composer and change flags. It calls
 * AdComposables.defaultContent with every optional argument left at its default (mask 255),
 * between d0(-349315014) and r(false), and returns the resulting d3.e_2.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdComposables;

import kotlin.jvm.functions.Function2;

public final class PreviewStateProvider implements Function2 {

    /**
     * Holds no state, so the one shared INSTANCE serves every caller.
     */
    public static final PreviewStateProvider INSTANCE = new PreviewStateProvider();

    @Override
    public final Object invoke(Object composer, Object changed) {
        q_2 composerValue = (q_2) composer;
        ((Number) changed).intValue();
        u_2 composerImpl = (u_2) composerValue;
        composerImpl.d0(-349315014);
        e2_2 unused = a0_2.a;
        d3.e_2 result = AdComposables.defaultContent(null, null, 0L, 0L, 0L, null, null, composerImpl, 255);
        composerImpl.r(false);
        return result;
    }
}
