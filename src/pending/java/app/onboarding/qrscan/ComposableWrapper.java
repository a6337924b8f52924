/*
 * Packs the arguments of one of six composable calls into a single Function2 so it can be handed
 * to Compose as content. The variant, fixed by the constructor used, picks the target in invoke.
 * The generic first and second fields hold whatever that target needs and are cast back there.
 * invoke casts its first argument to the composer, passes it on and returns Unit.
 */
package app.onboarding.qrscan;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.onboarding.invite.InviteScreenKt;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.LockerState;
import com.brilabex.garvivo.android.ui.premium.other.PremiumScreenKt;
import com.brilabex.garvivo.android.ui.premium.other.OtherPaywallState;
import app.onboarding.compose.PaywallComposables;
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallComponents;
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoPlansState;

import h3.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.brilabex.garvivo.android.ui.premium.inapp.locker.PaywallViewModel;
import plans.PlanCardKt;

public final class ComposableWrapper implements Function2 {
    public final int variant;
    /**
     * Meaning depends on the variant. first holds a modifier or layout element for variants 0 to 4
     * and a Function0 for variant 5. second holds the item, a Function1, or a Function0 in the
     * same way.
     */
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Function0 action;

    /**
     * The caller passes the variant number. The modifier and item must match the types that
     * variant casts to in invoke, or the cast there throws ClassCastException.
     */
    public ComposableWrapper(u_2 modifier, Object item, boolean z, Function0 function0, int flags, int variant) {
        this.variant = variant;
        this.first = modifier;
        this.second = item;
        this.flag = z;
        this.action = function0;
    }

    /**
     * Always variant 0, the scanner top bar, with the Function1 kept in second.
     */
    public ComposableWrapper(u_2 modifier, boolean z, Function1 function1, Function0 function0, int flags) {
        this.variant = 0;
        this.first = modifier;
        this.flag = z;
        this.second = function1;
        this.action = function0;
    }

    /**
     * Always variant 5. The two extra Function0 values go into first and second, in that order.
     */
    public ComposableWrapper(boolean z, Function0 function0, Function0 function1, Function0 function2, int flags) {
        this.variant = 5;
        this.flag = z;
        this.action = function0;
        this.first = function1;
        this.second = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) obj;
        switch (this.variant) {
            case 0:
                QrScannerKt.QrScannerTopBar((u_2) this.first, this.flag, (Function1) this.second, this.action, composer, g0_2.w(1));
                return Unit.INSTANCE;
            case 1:
                PremiumScreenKt.PlanItem((LayoutWeightElement) this.first, (LockerState.Plan) this.second, this.flag, this.action, composer, g0_2.w(1));
                return Unit.INSTANCE;
            case 2:
                PlanCardKt.PlanCard((u_2) this.first, (PaywallViewModel.Subscription) this.second, this.flag, this.action, composer, g0_2.w(7));
                return Unit.INSTANCE;
            case 3:
                PaywallComposables.ProductItem((LayoutWeightElement) this.first, (OtherPaywallState.Product) this.second, this.flag, this.action, composer, g0_2.w(1));
                return Unit.INSTANCE;
            case 4:
                PaywallComponents.DiscountPlanCard((u_2) this.first, (TwoPlansState.Plan) this.second, this.flag, this.action, composer, g0_2.w(1));
                return Unit.INSTANCE;
            default:
                // Variant 5 and any other number not matched above land here.
                InviteScreenKt.InviteActions(this.flag, this.action, (Function0) this.first, (Function0) this.second, composer, g0_2.w(1));
                return Unit.INSTANCE;
        }
    }
}
