/*
 * Holds the secondary paywall's composable blocks as static singletons, the paywall layout and the
 * default content, built when the class first loads.
 */
package com.brilabex.garvivo.android.ui.premium.secondary;

import compose.ComposableBlock;

import preview.SecondaryPreviewContent;

public final class SecondaryComposables {

    public static final SecondaryComposables INSTANCE = new SecondaryComposables();

    public static final ComposableBlock paywallContent;

    public static final ComposableBlock content;

    static {
        // Uses the preview content with argument 11, while the discarded block below uses 12.
        paywallContent = new ComposableBlock(-246683304, false, new SecondaryPreviewContent(11));
        content = new ComposableBlock(-2000043407, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(24));
        // Created for its key only; the instance is not kept.
        new ComposableBlock(-93401863, false, new SecondaryPreviewContent(12));
    }
}
