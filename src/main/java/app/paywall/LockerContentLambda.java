/*
 * Adapts three paywall composables that take the locker UI state and an event callback to a
 * Function2 of composer and Integer. switchIndex 0 draws PaywallContent, 1 draws PaywallBody, and
 * any other value draws PlanList. In every case the stored changed value with its low bit set
 * passes through d0_2.w. The Integer argument is only null-checked through getClass.
 */
package app.paywall;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.q_2;

import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallViewModel;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.PaywallComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LockerContentLambda implements Function2 {
    public final int switchIndex;

    public final InAppLockerPaywallViewModel.UiState state;

    public final Function1 onEvent;

    public final int changed;

    /**
     * Argument order is state, callback, changed, then index; index is the last parameter even
     * though it is the first field set.
     */
    public LockerContentLambda(InAppLockerPaywallViewModel.UiState uiState, Function1 function1, int changed, int index) {
        this.switchIndex = index;
        this.state = uiState;
        this.onEvent = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        ((Integer) obj2).getClass();
        switch (this.switchIndex) {
            case 0: {
                int flags = d0_2.w(this.changed | 1);
                PaywallComposablesKt.PaywallContent(this.state, this.onEvent, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = d0_2.w(this.changed | 1);
                PaywallComposablesKt.PaywallBody(this.state, this.onEvent, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = d0_2.w(this.changed | 1);
                PaywallComposablesKt.PlanList(this.state, this.onEvent, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
