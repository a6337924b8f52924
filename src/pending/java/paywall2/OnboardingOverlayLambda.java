/*
 * Adapts PaywallComposables.PaywallScreen to a Function2 of composer and Integer by forwarding the
 * stored state, two actions and event callback. Both switch branches make the identical call, so
 * switchIndex does not change the output. Flags always come from d0_2.w(1), whatever changed value
 * is given to the constructor, because that value is not stored.
 */
package paywall2;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.q_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import upsell.PaywallUiState;

public final class OnboardingOverlayLambda implements Function2 {
    public final int switchIndex;

    public final PaywallUiState state;

    public final Function0 onFirstAction;

    public final Function0 onSecondAction;

    public final Function1 onEvent;

    public OnboardingOverlayLambda(PaywallUiState paywallUiState, Function0 firstAction, Function0 secondAction, Function1 function1, int changed, int index) {
        this.switchIndex = index;
        this.state = paywallUiState;
        this.onFirstAction = firstAction;
        this.onSecondAction = secondAction;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        ((Integer) obj2).getClass();
        int flags = d0_2.w(1);
        switch (this.switchIndex) {
            case 0:
                PaywallComposables.PaywallScreen(this.state, this.onFirstAction, this.onSecondAction, this.onEvent, composer, flags);
                return Unit.INSTANCE;
            default:
                PaywallComposables.PaywallScreen(this.state, this.onFirstAction, this.onSecondAction, this.onEvent, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
