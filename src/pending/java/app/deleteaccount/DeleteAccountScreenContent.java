/*
 * Supplies the composable body for the account deletion fragment, with kind choosing the role.
 * Kind 0 wraps a new kind 1 instance in AppTheme. Any other kind collects the view model's UI
 * state, draws ActionButton with a handleEvent callback, and starts a navigation effect built from
 * a SuspendTask.
 */
package app.deleteaccount;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.runtime.z0_2;
import androidx.lifecycle.m1_2;

import com.brilabex.garvivo.android.ui.deleteaccount.AccountDeleteEventReference;
import com.brilabex.garvivo.android.ui.deleteaccount.AccountDeleteFragment;
import com.brilabex.garvivo.android.ui.deleteaccount.AccountDeleteViewModel;
import com.brilabex.garvivo.android.ui.deleteaccount.DeleteAccountComposables;

import app.dashboard.SuspendTask;

import app.theme.PaywallScreenKt;

import d3.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class DeleteAccountScreenContent implements Function2 {
    /**
     * kind selects the branch in invoke: 0 for the themed wrapper, any other value for the screen
     * body. The fragment serves both branches and is handed on to the inner instance.
     */
    public final AccountDeleteFragment fragment; public final int kind;

    public DeleteAccountScreenContent(AccountDeleteFragment accountDeleteFragment, int kind) {this.kind = kind; this.fragment = accountDeleteFragment;}

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AccountDeleteFragment accountDeleteFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // changed is false only when the low two flag bits equal 2. For example, 2 gives
                // false, while 0, 1 or 3 give true. Bit 0 goes to S separately, and V runs instead
                // of the body when S returns false.
                boolean changed = (intValue & 3) != 2;
                int flag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(flag, changed)) {
                    e2_2 marker = a0_2.a;
                    // Nesting kind 1 here means the screen body always runs inside AppTheme, with
                    // the same fragment.
                    PaywallScreenKt.AppTheme(f_2.e(-17712174, composerImpl, new DeleteAccountScreenContent(accountDeleteFragment, 1)), composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                return Unit.a;
            } default: {
                // viewModelLazy is read here and again for the callback target, so both uses see
                // the value getValue returns.
                m1_2 viewModelLazy = accountDeleteFragment.viewModelLazy;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean changed2 = (intValue2 & 3) != 2;
                int flag2 = intValue2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.S(flag2, changed2)) {
                    e2_2 marker2 = a0_2.a;
                    AccountDeleteViewModel.UiState uiState = (AccountDeleteViewModel.UiState) g0_2.d(((AccountDeleteViewModel) viewModelLazy.getValue()).uiStateFlow, composerImpl2, 0).getValue();
                    AccountDeleteViewModel viewModel = (AccountDeleteViewModel) viewModelLazy.getValue();
                    boolean viewModelChanged = composerImpl2.h(viewModel);
                    Object handleEvent = composerImpl2.N();
                    q1_2 empty = p_2.a;
                    // The handleEvent reference is rebuilt only when h reports the view model as
                    // changed or N returns the p_2.a value. Otherwise the object N returned is
                    // reused, so ActionButton keeps the same callback across passes.
                    if (viewModelChanged || handleEvent == empty) {
                        AccountDeleteEventReference reference = new AccountDeleteEventReference(1, viewModel, AccountDeleteViewModel.class, "handleEvent", "handleEvent(Lcom/brilabex/garvivo/android/ui/deleteaccount/AccountDeleteViewModel$Event;)V", 0);
                        composerImpl2.m0(reference);
                        handleEvent = reference;
                    }
                    DeleteAccountComposables.ActionButton(uiState, (Function1) (KFunction) handleEvent, composerImpl2, 0);
                    boolean fragmentChanged = composerImpl2.h(accountDeleteFragment);
                    Object navigationEffect = composerImpl2.N();
                    // Same reuse rule as the callback, keyed on the fragment, so a new SuspendTask
                    // appears only for a different fragment or an empty slot.
                    if (fragmentChanged || navigationEffect == empty) {
                        navigationEffect = new SuspendTask(accountDeleteFragment, null, 12);
                        composerImpl2.m0(navigationEffect);
                    }
                    // The effect runs under the key "navigation" with whichever SuspendTask the
                    // check above kept or created.
                    z0_2.c(composerImpl2, "navigation", (Function2) navigationEffect);
                } else {
                    composerImpl2.V();
                }
                return Unit.a;
            }
        }
    }
}
