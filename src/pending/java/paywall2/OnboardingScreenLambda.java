/*
 * Adapts PaywallComposables.PaywallContent to a Function2 of composer and Integer. It forwards the
 * stored state, enabled flag, two actions and event callback, plus the stored changed value with
 * its low bit set, passed through d0_2.w. The Integer argument is only null-checked.
 */
package paywall2;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import upsell.PaywallUiState;

public final class OnboardingScreenLambda implements Function2 {

    public final PaywallUiState state;

    public final boolean enabled;

    public final Function0 onFirstAction;

    public final Function0 onSecondAction;

    public final Function1 onEvent;

    public final int changed;

    public OnboardingScreenLambda(PaywallUiState paywallUiState, boolean enabled, Function0 firstAction, Function0 secondAction, Function1 function1, int changed) {
        this.state = paywallUiState;
        this.enabled = enabled;
        this.onFirstAction = firstAction;
        this.onSecondAction = secondAction;
        this.onEvent = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        ((Integer) obj2).getClass();
        PaywallComposables.PaywallContent(this.state, this.enabled, this.onFirstAction, this.onSecondAction, this.onEvent, composer, d0_2.w(this.changed | 1));
        return Unit.INSTANCE;
    }
}
