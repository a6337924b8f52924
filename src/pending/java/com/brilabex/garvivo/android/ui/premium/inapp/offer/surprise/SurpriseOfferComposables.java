/*
 * Holds the surprise offer's composable blocks, for the live offer and for the expired state, as
 * static singletons built when the class loads.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise;

import compose.ComposableBlock;

import paywall.PreviewContent;

public final class SurpriseOfferComposables {

    public static final SurpriseOfferComposables INSTANCE = new SurpriseOfferComposables();

    public static final ComposableBlock content;

    public static final ComposableBlock expiredContent;

    static {
        content = new ComposableBlock(-118751040, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(19));
        // Separate block for the expired offer, with its own key, so callers pick content or
        // expiredContent by state.
        expiredContent = new ComposableBlock(-445538726, false, new PreviewContent(14));
        // Created for its key only; the instance is not kept.
        new ComposableBlock(298230711, false, new PreviewContent(15));
    }
}
