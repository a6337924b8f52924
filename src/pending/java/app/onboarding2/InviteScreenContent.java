/*
 * Supplies the composable body for the onboarding invite fragment, with kind picking the branch.
 * Kind 0 places a new kind 1 instance inside AppTheme. Other kinds read the invite view model's UI
 * state flow, render InviteScreen with an onEvent callback, and launch a navigation effect from a
 * SuspendTask bound to the fragment.
 */
package app.onboarding2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.runtime.z0_2;
import androidx.lifecycle.m1_2;

import com.brilabex.garvivo.android.onboarding.invite.InviteEventReference;
import com.brilabex.garvivo.android.onboarding.invite.InviteScreenKt;
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteFragment;
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteViewModel;

import app.dashboard.SuspendTask;

import app.theme.PaywallScreenKt;

import d3.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class InviteScreenContent implements Function2 {
    /**
     * The fragment is shared by both branches and passed unchanged to the nested instance. kind 0
     * means the themed wrapper, and every other value means the screen itself.
     */
    public final OnboardingInviteFragment fragment; public final int kind;

    public InviteScreenContent(OnboardingInviteFragment onboardingInviteFragment, int kind) {this.kind = kind; this.fragment = onboardingInviteFragment;}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OnboardingInviteFragment onboardingInviteFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low two bits decide changed: the value 2 yields false, and 0, 1 or 3 yield
                // true. Bit 0 is passed alongside to S. When S returns false, only V is called and
                // nothing is drawn.
                boolean changed = (intValue & 3) != 2;
                int flag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(flag, changed)) {
                    e2_2 marker = a0_2.a;
                    // Because the wrapper builds kind 1 itself, InviteScreen is always reached
                    // inside AppTheme with this fragment.
                    PaywallScreenKt.AppTheme(f_2.e(-799124476, composerImpl, new InviteScreenContent(onboardingInviteFragment, 1)), composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                return Unit.a;
            } default: {
                m1_2 viewModelLazy = onboardingInviteFragment.viewModelLazy;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean changed2 = (intValue2 & 3) != 2;
                int flag2 = intValue2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.S(flag2, changed2)) {
                    e2_2 marker2 = a0_2.a;
                    // The UI state is read from uiStateFlow through g0_2.d. The lazy view model is
                    // then fetched a second time to bind the callback.
                    OnboardingInviteViewModel.UiState uiState = (OnboardingInviteViewModel.UiState) g0_2.d(((OnboardingInviteViewModel) viewModelLazy.getValue()).uiStateFlow, composerImpl2, 0).getValue();
                    OnboardingInviteViewModel viewModel = (OnboardingInviteViewModel) viewModelLazy.getValue();
                    boolean viewModelChanged = composerImpl2.h(viewModel);
                    Object onEvent = composerImpl2.N();
                    q1_2 empty = p_2.a;
                    // A fresh onEvent reference is made only when h flags the view model as
                    // changed or N yields the p_2.a value. Otherwise InviteScreen receives the
                    // object N returned, so the callback identity stays stable across passes.
                    if (viewModelChanged || onEvent == empty) {
                        InviteEventReference reference = new InviteEventReference(1, viewModel, OnboardingInviteViewModel.class, "onEvent", "onEvent(Lcom/brilabex/garvivo/android/onboarding/invite/OnboardingInviteViewModel$Event;)V", 0);
                        composerImpl2.m0(reference);
                        onEvent = reference;
                    }
                    InviteScreenKt.InviteScreen(uiState, (Function1) (KFunction) onEvent, composerImpl2, 0);
                    boolean fragmentChanged = composerImpl2.h(onboardingInviteFragment);
                    Object navigationEffect = composerImpl2.N();
                    // The navigation SuspendTask follows the same rule, keyed on the fragment
                    // instead of the view model.
                    if (fragmentChanged || navigationEffect == empty) {
                        navigationEffect = new SuspendTask(onboardingInviteFragment, null, 11);
                        composerImpl2.m0(navigationEffect);
                    }
                    // The effect is keyed "navigation" and runs whichever SuspendTask the block
                    // above kept or made.
                    z0_2.c(composerImpl2, "navigation", (Function2) navigationEffect);
                } else {
                    composerImpl2.V();
                }
                return Unit.a;
            }
        }
    }
}
