/*
 * Exposes content, a d3.e_2 built once during class initialization around PaywallLambdas(0).
 */
package app.arrival;

public final class RateAppComposables {
    public static final RateAppComposables INSTANCE = new RateAppComposables();
    public static final d3.e_2 content;

    static {
        PaywallLambdas paywallLambdas = new PaywallLambdas(0);
        content = new d3.e_2(1085762813, false, paywallLambdas);
    }
}
