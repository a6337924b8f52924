/*
 * Builds the onboarding upsell screen's composable content in two levels. Index 0 wraps themed
 * content around a new instance with index 1, then starts an effect for the fragment. Any other
 * index reads OnboardingViewModel's UI state and renders the fragment's SlideContent with a stored
 * action callback. Both levels test the Integer argument's low bits and call V instead of drawing
 * when S returns false.
 */
package paywall2;

import androidx.compose.foundation.lazy.layout.i1_2;
import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.t_2;
import androidx.compose.runtime.x0_2;
import androidx.compose.runtime.x_2;

import app.dispatch5.FragmentActionLambda;

import com.brilabex.garvivo.android.onboarding.upsell.InAppOnboardingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.theme.AppColors;

import upsell.PaywallUiState;

public final class OnboardingContentLambda implements Function2 {
    public final int switchIndex;

    public final InAppOnboardingFragment fragment;

    public OnboardingContentLambda(InAppOnboardingFragment inAppOnboardingFragment, int i) {
        this.switchIndex = i;
        this.fragment = inAppOnboardingFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The p_2.a sentinel is read once here and shared by both branches for their N-is-empty
        // tests.
        o1_2 empty = p_2.a;
        InAppOnboardingFragment inAppOnboardingFragment = this.fragment;
        q_2 composer = (q_2) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.switchIndex) {
            case 0: {
                t_2 composerImpl = (t_2) composer;
                // Same bit test as elsewhere: intValue 2 gives (0, false) and only V runs, while
                // intValue 3 gives (1, true) and the content is built.
                if (composerImpl.S(intValue & 1, (intValue & 3) != 2)) {
                    c2_2 marker = x_2.a;
                    AppColors.ThemedContent(g3.e_2.e(749062840, composerImpl, new OnboardingContentLambda(inAppOnboardingFragment, 1)), composerImpl, 48);
                    boolean changed = composerImpl.h(inAppOnboardingFragment);
                    Object remembered = composerImpl.N();
                    // The i1_2 effect object is rebuilt and stored through n0 only when h reports
                    // a different fragment or nothing was stored yet; it is then passed to x0_2.d
                    // under the key "effect".
                    if (changed || remembered == empty) {
                        remembered = new i1_2(inAppOnboardingFragment, null, 23);
                        composerImpl.n0(remembered);
                    }
                    x0_2.d(composerImpl, "effect", (Function2) remembered);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                t_2 composerImpl = (t_2) composer;
                if (composerImpl.S(intValue & 1, (intValue & 3) != 2)) {
                    c2_2 marker = x_2.a;
                    PaywallUiState value = (PaywallUiState) d0_2.d(((OnboardingViewModel) inAppOnboardingFragment.viewModel.getValue()).uiState, composerImpl, 0).getValue();
                    boolean changed = composerImpl.h(inAppOnboardingFragment);
                    Object remembered = composerImpl.N();
                    // The FragmentActionLambda for the fragment is built once and reused until h
                    // reports a different fragment, so SlideContent keeps getting the same
                    // callback object.
                    if (changed || remembered == empty) {
                        remembered = new FragmentActionLambda(inAppOnboardingFragment, 17);
                        composerImpl.n0(remembered);
                    }
                    inAppOnboardingFragment.SlideContent(value, (Function1) remembered, composerImpl, 0);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
