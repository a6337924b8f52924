/*
 * Holds a UI state, an event callback and a flag value, and when invoked with a composer and an
 * Integer calls one of three PremiumLockerKt composables chosen by variant: 0 LockerScreen, 1
 * LockerBody, any other value PlanList. Each call receives the stored state and callback, the
 * composer, and flags with its low bit set through g0_2.w. Every path returns Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.q_2;

import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallViewModel;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.PremiumLockerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LockerEffectInvoker implements Function2 {
    public final int variant;
    public final InAppLockerPaywallViewModel.UiState uiState;
    public final Function1 onEvent;
    public final int flags;

    /**
     * The third argument becomes flags and the fourth selects the variant.
     */
    public LockerEffectInvoker(InAppLockerPaywallViewModel.UiState uiState, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.uiState = uiState;
        this.onEvent = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                // The low bit is forced on before g0_2.w, so flags 4 becomes 5 and flags 5 stays
                // 5.
                PremiumLockerKt.LockerScreen(this.uiState, this.onEvent, composer, g0_2.w(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                PremiumLockerKt.LockerBody(this.uiState, this.onEvent, composer, g0_2.w(this.flags | 1));
                return Unit.INSTANCE;
            default:
                PremiumLockerKt.PlanList(this.uiState, this.onEvent, composer, g0_2.w(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
