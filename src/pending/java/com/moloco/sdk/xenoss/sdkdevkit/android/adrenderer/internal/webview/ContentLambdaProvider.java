/*
 * Stateless Function2, shared through INSTANCE, that takes a composer and builds the default ad
 * content. It opens a group and calls AdUiDefaults.defaultContent with null and zero arguments and
 * the flag 255. It then closes the group and returns the resulting g3.d_2 value.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import androidx.compose.runtime.c2_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdUiDefaults;

import kotlin.jvm.functions.Function2;

public final class ContentLambdaProvider implements Function2 {
    public static final ContentLambdaProvider INSTANCE = new ContentLambdaProvider();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) obj;
        ((Number) obj2).intValue();
        androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
        composerImpl.d0(-349315014);
        c2_2 marker = androidx.compose.runtime.x_2.a;
        g3.d_2 defaultContent = AdUiDefaults.defaultContent(null, null, 0L, 0L, 0L, null, null, composer, 255);
        composerImpl.r(false);
        return defaultContent;
    }
}
