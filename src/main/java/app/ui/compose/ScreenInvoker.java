/*
 * Composable lambda that takes a composer and an Integer and calls one of six callback-taking
 * composables chosen by variant: 0 the locker PulseButton, 1 the offer PulseButton, 2 to 4 the
 * surprise screen, header and button, and any other value
 * SupportComposables.illustrationWithButton. Each receives the stored callback, the composer and
 * flags with its low bit set through g0_2.w, so flags 6 becomes 7. The Integer's value is never
 * used, and every path returns Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.q_2;

import com.brilabex.garvivo.android.support.SupportComposables;
import com.brilabex.garvivo.android.ui.premium.inapp.locker.PremiumLockerKt;
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferComposablesKt;
import com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise.SurpriseComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenInvoker implements Function2 {
    public final int variant;
    public final Function1 callback;
    public final int flags;

    /**
     * The first int becomes flags and the second selects the variant.
     */
    public ScreenInvoker(int i, int i2, Function1 function1) {
        this.variant = i2;
        this.callback = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        Integer changed = (Integer) obj2;
        switch (this.variant) {
            case 0:
                // intValue and getClass in these branches only dereference the Integer, so a null
                // argument throws before the composable is called.
                changed.intValue();
                PremiumLockerKt.PulseButton(this.callback, composer, g0_2.w(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                OfferComposablesKt.PulseButton(this.callback, composer, g0_2.w(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                changed.getClass();
                SurpriseComposablesKt.screen(this.callback, composer, g0_2.w(this.flags | 1));
                return Unit.INSTANCE;
            case 3:
                changed.getClass();
                SurpriseComposablesKt.header(this.callback, composer, g0_2.w(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                changed.getClass();
                SurpriseComposablesKt.button(this.callback, composer, g0_2.w(this.flags | 1));
                return Unit.INSTANCE;
            // Reached for variant 5 and above and for negative values.
            default:
                changed.intValue();
                SupportComposables.illustrationWithButton(this.callback, composer, g0_2.w(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
