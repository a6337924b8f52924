/*
 * Holds composable lambdas in static fields, created once when the class is loaded and shared by
 * every reader of those fields.
 */
package com.brilabex.garvivo.android.ui.premium.other;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import ui.premium.lambdas.PremiumLambda;
import app.arrival.PaywallLambdas;

public final class OtherComposables {

    public static final OtherComposables INSTANCE = new OtherComposables();
    /**
     * The first argument is a fixed key identifying the lambda to Compose, and false marks the
     * wrapper as untracked.
     */
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(-1273216821, false, new PaywallLambdas(9));
    public static final ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(-188437095, false, new PremiumLambda(20));
    public static final ComposableLambdaImpl lambda3 = new ComposableLambdaImpl(1806337284, false, new PremiumLambda(21));

    static {
        // The instance is created but not kept.
        new ComposableLambdaImpl(554193209, false, new PremiumLambda(22));
    }
}
