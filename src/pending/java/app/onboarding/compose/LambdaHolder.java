/*
 * The static initializer builds both values once, when the class loads, so every reader of
 * cachedLambdaOne or cachedLambdaTwo gets the same instance. Each wraps a lambda constructed with
 * 6, paired with its own fixed integer and false.
 */
package app.onboarding.compose;

import app.arrival.PaywallLambdas;

import composable.ComposableLambda;

import ui.premium.lambdas.PremiumLambda;

// Composable lambdas created once and shared.
public final class LambdaHolder {
    public static final LambdaHolder INSTANCE = new LambdaHolder();
    public static final ComposableLambda cachedLambdaOne;
    public static final ComposableLambda cachedLambdaTwo;

    static {
        PremiumLambda premiumLambda = new PremiumLambda(6);
        cachedLambdaOne = new ComposableLambda(260172496, false, premiumLambda);
        PaywallLambdas paywallLambdas = new PaywallLambdas(6);
        cachedLambdaTwo = new ComposableLambda(706909526, false, paywallLambdas);
    }
}
