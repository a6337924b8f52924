/*
 * Adapts several single-callback composables to a Function2 of composer and Integer. switchIndex,
 * fixed at construction, chooses which composable one invoke renders, and the stored callback and
 * changed value are forwarded to it. The Integer argument's value is never used. Each branch still
 * dereferences it, so a null there throws NullPointerException.
 */
package app.paywall;

import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.q_2;

import com.brilabex.garvivo.android.support.SupportComposablesKt;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.PaywallComposablesKt;
import com.brilabex.garvivo.android.ui.premium.inapp.offer.InAppOfferComposablesKt;
import com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise.SurpriseOfferComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableRouteLambda implements Function2 {
    public final int switchIndex;

    public final Function1 callback;

    public final int changed;

    /**
     * The parameter order (changed, index, callback) differs from the field order, so callers must
     * pass changed first.
     */
    public ComposableRouteLambda(int changed, int index, Function1 function1) {
        this.switchIndex = index;
        this.callback = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        Integer integer = (Integer) obj2;
        // Indexes 0 to 4 each pick a named composable; any other value, such as 5 or -1, falls to
        // SuccessIllustration.
        switch (this.switchIndex) {
            case 0: {
                integer.intValue();
                // The low bit is forced on before d0_2.w: changed 4 becomes 5, and changed 5 stays
                // 5.
                int flags = d0_2.w(this.changed | 1);
                PaywallComposablesKt.PulseButton(this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                integer.intValue();
                int flags = d0_2.w(this.changed | 1);
                InAppOfferComposablesKt.PulsingPlayButton(this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.getClass();
                int flags = d0_2.w(this.changed | 1);
                SurpriseOfferComposablesKt.OfferContent(this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                integer.getClass();
                int flags = d0_2.w(this.changed | 1);
                SurpriseOfferComposablesKt.CloseButton(this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                integer.getClass();
                int flags = d0_2.w(this.changed | 1);
                SurpriseOfferComposablesKt.ActionButton(this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                integer.intValue();
                int flags = d0_2.w(this.changed | 1);
                SupportComposablesKt.SuccessIllustration(this.callback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
