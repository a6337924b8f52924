/*
 * Adapts the fragment's SlideContent to a Function2 of composer and Integer, forwarding the stored
 * state and event callback. Both switch branches make the same call. Flags always come from
 * d0_2.w(1), because the constructor's changed argument is not kept.
 */
package paywall2;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.q_2;

import com.brilabex.garvivo.android.onboarding.upsell.InAppOnboardingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import upsell.PaywallUiState;

public final class OnboardingStateLambda implements Function2 {
    public final int switchIndex;

    public final InAppOnboardingFragment fragment;

    public final PaywallUiState state;

    public final Function1 onEvent;

    public OnboardingStateLambda(InAppOnboardingFragment inAppOnboardingFragment, PaywallUiState paywallUiState, Function1 function1, int changed, int index) {
        this.switchIndex = index;
        this.fragment = inAppOnboardingFragment;
        this.state = paywallUiState;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        ((Integer) obj2).getClass();
        int flags = d0_2.w(1);
        switch (this.switchIndex) {
            case 0:
                this.fragment.SlideContent(this.state, this.onEvent, composer, flags);
                return Unit.INSTANCE;
            default:
                this.fragment.SlideContent(this.state, this.onEvent, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
