/*
 * Holds the composable blocks of the in-app offer screen as static singletons, built once when the
 * class loads.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer;

import compose.ComposableBlock;

import paywall.PreviewContent;

public final class OfferComposables {

    public static final OfferComposables INSTANCE = new OfferComposables();

    public static final ComposableBlock content;

    static {
        // The integer is the block's fixed key.
        content = new ComposableBlock(701361804, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(18));
        // Created for its key only; the instance is not kept.
        new ComposableBlock(635038649, false, new PreviewContent(12));
    }
}
