/*
 * Packs the arguments of five paywall and timeline row composables into one Function2, so each can
 * be called again with a Composer. The variant picks the target and the types to which the generic
 * then and payload fields are cast. Message, result and type are passed on, but each target takes
 * them in its own order. Three constructors fill the same fields: one for Enum payloads (variants
 * 1 and 3), one fixed to variant 0, and one for Function1 payloads with an untyped then (variant 2
 * and the default).
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import h3.u_2;

import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel;
import com.brilabex.garvivo.android.ui.premium.other.PremiumScreenKt;
import com.brilabex.garvivo.android.ui.premium.other.VerificationInfo;
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallComponents;
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel;
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.VerificationState;
import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomeScreenKt2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PremiumLambda implements Function2 {
    public final int variant;
    /**
     * Its class depends on variant: u_2 for 0, 1 and 3, OtherRealMapPaywallViewModel.State.Plan
     * for 2, TwoOtherPlansPaywallViewModel.State.Plan otherwise. A mismatch throws
     * ClassCastException in invoke.
     */
    public final Object then;
    public final Object payload;
    public final boolean result;
    public final String message;
    /**
     * Variant 0 passes type as a separate argument; every other variant uses it as the flag word
     * type | 1, so 8 is sent as 9.
     */
    public final int type;

    /**
     * Covers the Enum payloads that invoke reads as VerificationInfo for variant 1 and
     * VerificationState for variant 3.
     */
    public PremiumLambda(u_2 then, Enum payload, boolean result, String message, int type, int variant) {
        this.variant = variant;
        this.then = then;
        this.payload = payload;
        this.result = result;
        this.message = message;
        this.type = type;
    }

    /**
     * Always builds variant 0, whose flag word comes from a constant rather than from any field.
     */
    public PremiumLambda(u_2 then, String message, s4.c_2 payload, boolean result, int type, int changed) {
        variant = 0;
        this.then = then;
        this.message = message;
        this.payload = payload;
        this.result = result;
        this.type = type;
    }

    /**
     * then is untyped because variant 2 and the default expect different Plan classes; payload is
     * the callback both hand to their target.
     */
    public PremiumLambda(Object then, String message, boolean result, Function1 payload, int type, int variant) {
        this.variant = variant;
        this.then = then;
        this.message = message;
        this.result = result;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (variant) {
            case 0: {
                u_2 then = (u_2) this.then;
                s4.c_2 payload = (s4.c_2) this.payload;
                Composer composer = (Composer) p0;
                // The constant goes to g0_2.w unchanged; for this target, type is passed as its
                // own argument.
                int changed = g0_2.w(27649);
                WelcomeScreenKt2.TimelineItem(then, message, payload, this.result, type, composer, changed);
                return Unit.INSTANCE;
            }

            case 1: {
                u_2 then = (u_2) this.then;
                VerificationInfo payload = (VerificationInfo) this.payload;
                Composer composer = (Composer) p0;
                int changed = g0_2.w(type | 1);
                PremiumScreenKt.VerificationStatusRow(then, payload, this.result, message, composer, changed);
                return Unit.INSTANCE;
            }

            case 2: {
                OtherRealMapPaywallViewModel.State.Plan then = (OtherRealMapPaywallViewModel.State.Plan) this.then;
                Function1 payload = (Function1) this.payload;
                Composer composer = (Composer) p0;
                int changed = g0_2.w(type | 1);
                PremiumScreenKt.PlanCard(then, message, this.result, payload, composer, changed);
                return Unit.INSTANCE;
            }

            case 3: {
                u_2 then = (u_2) this.then;
                VerificationState payload = (VerificationState) this.payload;
                Composer composer = (Composer) p0;
                int changed = g0_2.w(type | 1);
                PaywallComponents.VerificationStatus(then, payload, this.result, message, composer, changed);
                return Unit.INSTANCE;
            }

            // Any variant outside 0 to 3, such as 4, ends here.
            default: {
                TwoOtherPlansPaywallViewModel.State.Plan then = (TwoOtherPlansPaywallViewModel.State.Plan) this.then;
                Function1 payload = (Function1) this.payload;
                Composer composer = (Composer) p0;
                int changed = g0_2.w(type | 1);
                PaywallComponents.PlanIntroContent(then, message, this.result, payload, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
