/*
 * Holds a singleton and one static e_2, built once at class load around a PaywallLambdas with
 * argument 13.
 */
package app.onboarding2;

import app.arrival.PaywallLambdas;

import d3.e_2;

public final class InviteComposables {
    public static final InviteComposables INSTANCE = new InviteComposables();

    public static final e_2 inviteContent;

    static {
        PaywallLambdas paywallLambda = new PaywallLambdas(13);
        inviteContent = new e_2(-404211324, false, paywallLambda);
    }

}
