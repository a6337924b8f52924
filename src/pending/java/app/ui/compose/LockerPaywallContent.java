/*
 * Builds the in-app locker paywall fragment's content as a composable lambda that takes a composer
 * and an Integer of change flags. Variant 0 wraps a new variant 1 instance in PaywallTheme, so the
 * two run nested: the outer one supplies the theme and the inner one draws the screen. The inner
 * variant reads the view model's uiState, passes it to LockerScreen with a setEvent function
 * reference, then registers a PaywallEffectHandler for the fragment under the key "effect". Both
 * variants call V on the composer instead when the check through S fails, and both return Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u_2;
import androidx.compose.runtime.z0_2;
import androidx.lifecycle.m1_2;

import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallFragment;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallViewModel;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.PaywallEffectHandler;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.PremiumLockerKt;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.SetEventReference;

import app.lambda.ComposableLambdas;
import app.theme.PaywallScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class LockerPaywallContent implements Function2 {
    public final int variant;
    public final InAppLockerPaywallFragment fragment;

    /**
     * The fragment is shared by both variants so that the nested instance sees the same fragment.
     */
    public LockerPaywallContent(InAppLockerPaywallFragment inAppLockerPaywallFragment, int i) {
        this.variant = i;
        this.fragment = inAppLockerPaywallFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InAppLockerPaywallFragment fragment = this.fragment;
        switch (this.variant) {
            case 0: {
                q_2 composer = (q_2) obj;
                int changedFlags = (Integer) obj2;
                InAppLockerPaywallFragment.Companion companion = InAppLockerPaywallFragment.Companion;
                // True unless the low two bits equal 2: changedFlags 2 or 6 give false, while 0, 1
                // and 3 give true; it goes to S together with the lowest bit.
                boolean shouldRun = (changedFlags & 3) != 2;
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changedFlags & 1, shouldRun)) {
                    e2_2 runtimeMarker = a0_2.a;
                    // Wraps the screen content (variant 1) in the paywall theme.
                    PaywallScreenKt.PaywallTheme(ComposableLambdas.create(-1147454287, composerImpl, new LockerPaywallContent(fragment, 1)), composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                // The lazy view model is read through getValue twice, once for uiState and once as
                // the event target.
                m1_2 viewModelLazy = fragment.viewModel;
                q_2 composer = (q_2) obj;
                int changedFlags = (Integer) obj2;
                InAppLockerPaywallFragment.Companion companion = InAppLockerPaywallFragment.Companion;
                boolean shouldRun = (changedFlags & 3) != 2;
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changedFlags & 1, shouldRun)) {
                    e2_2 runtimeMarker = a0_2.a;
                    // The state passed to LockerScreen is the value unwrapped from g0_2.d over the
                    // view model's uiState field.
                    InAppLockerPaywallViewModel.UiState uiState = (InAppLockerPaywallViewModel.UiState) g0_2.d(((InAppLockerPaywallViewModel) viewModelLazy.getValue()).uiState,
                            composerImpl, 0).getValue();
                    InAppLockerPaywallViewModel viewModel = (InAppLockerPaywallViewModel) viewModelLazy.getValue();
                    // The setEvent reference is remembered until the view model changes.
                    boolean viewModelChanged = composerImpl.h(viewModel);
                    Object onEvent = composerImpl.N();
                    q1_2 empty = p_2.a;
                    // The value from N is reused unless h reports viewModel changed or the slot
                    // still holds the empty marker p_2.a; only then is a new SetEventReference
                    // bound to viewModel built, handed to m0 and used.
                    if (viewModelChanged || onEvent == empty) {
                        SetEventReference reference = new SetEventReference(1,
                                viewModel, InAppLockerPaywallViewModel.class, "setEvent",
                                "setEvent(Lcom/brilabex/garvivo/android/ui/premium/inapp/locker/InAppLockerPaywallViewModel$Event;)V",
                                0);
                        composerImpl.m0(reference);
                        onEvent = reference;
                    }
                    // The stored reference is cast to Function1, so the events LockerScreen raises
                    // reach the reference built above.
                    PremiumLockerKt.LockerScreen(uiState, (Function1) (KFunction) onEvent, composerImpl, 0);
                    boolean fragmentChanged = composerImpl.h(fragment);
                    Object effectHandler = composerImpl.N();
                    // Same pattern keyed on fragment: a new PaywallEffectHandler is created only
                    // when h reports a change or the slot holds the empty marker.
                    if (fragmentChanged || effectHandler == empty) {
                        effectHandler = new PaywallEffectHandler(fragment, null);
                        composerImpl.m0(effectHandler);
                    }
                    // Registered after LockerScreen in the same pass, with the string key "effect"
                    // and the handler cast to Function2.
                    z0_2.c(composerImpl, "effect", (Function2) effectHandler);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
