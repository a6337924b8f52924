/*
 * Builds the locker paywall's composable content in two levels held by one class. Index 0 wraps
 * themed content around a new instance with index 1. That inner instance reads the view model's UI
 * state, renders PaywallContent with an event handler bound to the view model's setEvent, and
 * starts an effect collector for the fragment. Both levels test the Integer argument's low bits
 * and call V instead of drawing when S returns false.
 */
package app.paywall;

import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.t_2;
import androidx.compose.runtime.x0_2;
import androidx.compose.runtime.x_2;
import androidx.lifecycle.l1_2;

import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerEffectCollector;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerEventHandler;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallFragment;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallViewModel;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.PaywallComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import ui.theme.AppColors;

public final class LockerPaywallLambda implements Function2 {
    public final int switchIndex;

    public final InAppLockerPaywallFragment fragment;

    /**
     * Index 0 produces the outer themed wrapper; any other index produces the inner content that
     * reads the view model.
     */
    public LockerPaywallLambda(InAppLockerPaywallFragment inAppLockerPaywallFragment, int i) {
        this.switchIndex = i;
        this.fragment = inAppLockerPaywallFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InAppLockerPaywallFragment inAppLockerPaywallFragment = this.fragment;
        int intValue = ((Integer) obj2).intValue();
        switch (this.switchIndex) {
            case 0: {
                InAppLockerPaywallFragment.Companion companion = InAppLockerPaywallFragment.Companion;
                q_2 composer = (q_2) obj;
                t_2 composerImpl = (t_2) composer;
                // S receives the low bit and whether the two low bits differ from 2: intValue 2
                // gives (0, false) and leads to V, while intValue 3 gives (1, true) and draws.
                if (composerImpl.S(intValue & 1, (intValue & 3) != 2)) {
                    c2_2 marker = x_2.a;
                    // The nested instance with index 1 is wrapped by g3.e_2.e under a fixed key
                    // and passed as ThemedContent's content, so the inner level always runs inside
                    // the theme.
                    AppColors.ThemedContent(g3.e_2.e(-1147454287, composerImpl, new LockerPaywallLambda(inAppLockerPaywallFragment, 1)), composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Both uses of the view model go through this field's getValue, so they refer to
                // the same view model.
                l1_2 viewModelLazy = inAppLockerPaywallFragment.viewModel;
                InAppLockerPaywallFragment.Companion companion2 = InAppLockerPaywallFragment.Companion;
                q_2 composer2 = (q_2) obj;
                t_2 composerImpl2 = (t_2) composer2;
                if (composerImpl2.S(intValue & 1, (intValue & 3) != 2)) {
                    c2_2 marker = x_2.a;
                    InAppLockerPaywallViewModel.UiState value = (InAppLockerPaywallViewModel.UiState) d0_2.d(((InAppLockerPaywallViewModel) viewModelLazy.getValue()).uiState, composerImpl2, 0).getValue();
                    InAppLockerPaywallViewModel viewModel = (InAppLockerPaywallViewModel) viewModelLazy.getValue();
                    boolean changed = composerImpl2.h(viewModel);
                    Object remembered = composerImpl2.N();
                    o1_2 empty = p_2.a;
                    // A new handler bound to setEvent is built and stored through n0 only when h
                    // reports a different view model or N returns the p_2.a sentinel; otherwise
                    // the stored handler is reused.
                    if (changed || remembered == empty) {
                        InAppLockerEventHandler eventHandler = new InAppLockerEventHandler(1, viewModel, InAppLockerPaywallViewModel.class, "setEvent", "setEvent(Lcom/brilabex/garvivo/android/ui/premium/inapp/locker/InAppLockerPaywallViewModel$Event;)V", 0);
                        composerImpl2.n0(eventHandler);
                        remembered = eventHandler;
                    }
                    PaywallComposablesKt.PaywallContent(value, (Function1) ((KFunction) remembered), composerImpl2, 0);
                    boolean fragmentChanged = composerImpl2.h(inAppLockerPaywallFragment);
                    Object rememberedEffect = composerImpl2.N();
                    // The effect collector follows the same rule keyed on the fragment, then is
                    // handed to x0_2.d under the key "effect".
                    if (fragmentChanged || rememberedEffect == empty) {
                        rememberedEffect = new InAppLockerEffectCollector(inAppLockerPaywallFragment, null);
                        composerImpl2.n0(rememberedEffect);
                    }
                    x0_2.d(composerImpl2, "effect", (Function2) rememberedEffect);
                } else {
                    composerImpl2.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
