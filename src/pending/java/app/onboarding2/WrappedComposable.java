/*
 * Adapts a stored UI state and event callback into a two-argument composable call, with kind
 * choosing the screen. Kind 0 renders InviteScreen from an OnboardingInviteViewModel.UiState. Any
 * other value renders ActionButton from an AccountDeleteViewModel.UiState. state must match the
 * kind, or the cast throws ClassCastException.
 */
package app.onboarding2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.onboarding.invite.InviteScreenKt;
import com.brilabex.garvivo.android.onboarding.invite.OnboardingInviteViewModel;
import com.brilabex.garvivo.android.ui.deleteaccount.AccountDeleteViewModel;
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WrappedComposable implements Function2 {
    public final Object state; public final int kind;
    public final Function1 action;

    public WrappedComposable(Object state, Function1 function1, int flags, int kind) {this.kind = kind; this.state = state; this.action = function1;}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Function1 function1 = this.action;
        switch (kind) {
            case 0: {
                OnboardingInviteViewModel.UiState uiState = (OnboardingInviteViewModel.UiState) this.state;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updatedFlags = g0_2.w(1);
                InviteScreenKt.InviteScreen(uiState, function1, composer, updatedFlags);
                return Unit.a;
            } default: {
                AccountDeleteViewModel.UiState uiState2 = (AccountDeleteViewModel.UiState) this.state;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same flag handling as the invite branch: the incoming value is ignored beyond
                // its null check.
                int updatedFlags2 = g0_2.w(1);
                DeleteAccountComposables.ActionButton(uiState2, function1, composer2, updatedFlags2);
                return Unit.a;
            }
        }
    }
}
