/*
 * Holds four composable blocks for the two-plans paywall as static singletons built at class load.
 * The variants are plain, intro price, trial, and intro price with trial, so a caller picks one by
 * which offers apply.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro;

import compose.ComposableBlock;

import paywall.PreviewContent;

public final class TwoPlansComposables {

    public static final TwoPlansComposables INSTANCE = new TwoPlansComposables();


    public static final ComposableBlock content;


    public static final ComposableBlock introPriceContent;


    public static final ComposableBlock trialContent;


    public static final ComposableBlock introPriceAndTrialContent;


    static {
        // Each block gets a distinct fixed integer key; false is the second constructor argument
        // for every block here.
        content = new ComposableBlock(503239402, false,
            new com.moloco.sdk.internal.publisher.nativead.ui.i(23));
        introPriceContent = new ComposableBlock(-1509870152, false,
            new PreviewContent(25));
        trialContent = new ComposableBlock(-826131421, false,
            new PreviewContent(26));
        introPriceAndTrialContent = new ComposableBlock(-596855070, false,
            new PreviewContent(27));
        // Created for its key only; the instance is not kept.
        new ComposableBlock(1484519768,
            false, new PreviewContent(28));
    }

}
