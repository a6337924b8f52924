/*
 * Holds the composable blocks of the locker screen as static singletons, built once when the class
 * is first loaded.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker;

import compose.ComposableBlock;

import paywall.PreviewContent;

public final class LockerComposables {

    public static final LockerComposables INSTANCE = new LockerComposables();

    public static final ComposableBlock content;

    static {
        // The integer is the block's fixed key and false is passed as its second argument.
        content = new ComposableBlock(-2090583800, false, new com.moloco.sdk.internal.publisher.nativead.ui.i(17));
        // Created for its key only; the instance is not kept.
        new ComposableBlock(-1402626315, false, new PreviewContent(6));
    }
}
