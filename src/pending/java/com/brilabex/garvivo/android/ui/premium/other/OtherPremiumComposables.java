/*
 * Holds the paywall variants' composable blocks as static singletons: the default content, a
 * single-offer layout and a two-plans layout, all built when the class loads.
 */
package com.brilabex.garvivo.android.ui.premium.other;

import compose.ComposableBlock;

import paywall.PreviewContent;

public final class OtherPremiumComposables {

    public static final OtherPremiumComposables INSTANCE = new OtherPremiumComposables();

    public static final ComposableBlock content;

    public static final ComposableBlock singleOfferContent;

    public static final ComposableBlock twoPlansContent;

    static {
        // Each block has its own fixed key, and these must stay distinct between variants.
        content = new ComposableBlock(-1273216821, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(21));
        singleOfferContent = new ComposableBlock(-188437095, false, new PreviewContent(19));
        twoPlansContent = new ComposableBlock(1806337284, false, new PreviewContent(20));
        // Created for its key only; the instance is not kept.
        new ComposableBlock(554193209, false, new PreviewContent(21));
    }
}
