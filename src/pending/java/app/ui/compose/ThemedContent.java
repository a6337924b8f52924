/*
 * Composable lambda taking a composer and an Integer that draws one piece of paywall text from an
 * int value. Variants 0, 1 and 2 pass value to the feature-row composable of the locker, two-plan
 * and secondary paywalls respectively, each with g0_2.w(7). Any other variant, which the
 * one-argument constructor always picks, looks value up as a string resource and draws it through
 * TextComposables.text; when the check through S fails, V is called instead. Every path returns
 * Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u_2;

import com.brilabex.garvivo.android.ui.premium.inapp.locker.PremiumLockerKt;
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.PaywallComponents;
import com.brilabex.garvivo.android.ui.premium.secondary.SecondaryPaywallKt;

import app.resources.StringResources;
import app.text.TextComposables;
import app.theme.AppColors;
import app.theme.PaywallScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContent implements Function2 {
    public final int variant;
    public final int value;

    /**
     * Fixes variant at 3 so invoke always takes the string-resource branch.
     */
    public ThemedContent(int value) {
        this.variant = 3;
        this.value = value;
    }

    /**
     * The first argument is the value and the third selects the variant.
     */
    public ThemedContent(int i, int i2, int i3) {
        this.variant = i3;
        this.value = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                q_2 composer = (q_2) obj;
                ((Integer) obj2).getClass();
                // The Integer was only dereferenced above, so a null throws; the number passed on
                // is always 7 whatever the Integer holds.
                PremiumLockerKt.FeatureRow(this.value, composer, g0_2.w(7));
                return Unit.INSTANCE;
            }
            case 1: {
                q_2 composer = (q_2) obj;
                ((Integer) obj2).getClass();
                PaywallComponents.CheckedFeatureRow(this.value, composer, g0_2.w(7));
                return Unit.INSTANCE;
            }
            case 2: {
                q_2 composer = (q_2) obj;
                ((Integer) obj2).getClass();
                SecondaryPaywallKt.FeatureRow(this.value, composer, g0_2.w(7));
                return Unit.INSTANCE;
            }
            default: {
                q_2 composer = (q_2) obj;
                int changedFlags = (Integer) obj2;
                // False only when the low two bits equal 2, as with changedFlags 2; 0, 1 and 3
                // give true.
                boolean shouldRun = (changedFlags & 3) != 2;
                u_2 composerImpl = (u_2) composer;
                if (composerImpl.S(changedFlags & 1, shouldRun)) {
                    e2_2 runtimeMarker = a0_2.a;
                    // Shows the string resource in the theme's text color.
                    TextComposables.text(StringResources.stringResource(this.value, composerImpl), null, ((AppColors) composerImpl.j(PaywallScreenKt.LocalAppColors)).text, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composerImpl, 0, 0, 262138);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
