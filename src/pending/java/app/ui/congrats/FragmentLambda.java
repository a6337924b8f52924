/*
 * Lets one Function2 class call a layout method on either of two fragment types. Variant 0 calls
 * renderLayout on a CongratsFragment, and every other variant calls renderContent on an
 * OnboardingWebToAppCongratsFragment. Both get first and second unchanged, the Composer from the
 * first argument, and changed with bit 0 set.
 */
package app.ui.congrats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;
import androidx.fragment.app.Fragment;

import com.brilabex.garvivo.android.onboarding.OnboardingWebToAppCongratsFragment;
import com.brilabex.garvivo.android.ui.premium.congrats.CongratsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FragmentLambda implements Function2 {
    public final int variant;
    /**
     * Held as the common Fragment type and cast in invoke; pairing variant 0 with a fragment that
     * is not a CongratsFragment, or another variant with one that is not an
     * OnboardingWebToAppCongratsFragment, throws ClassCastException.
     */
    public final Fragment fragment;
    public final int first;
    public final int second;
    public final int changed;

    public FragmentLambda(Fragment fragment, int first, int second, int changed, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        int changed = this.changed;
        int second = this.second;
        int first = this.first;
        Fragment fragment = this.fragment;
        switch (variant) {
            case 0: {
                CongratsFragment congratsFragment = (CongratsFragment) fragment;
                Composer composer = (Composer) p0;
                CongratsFragment.Companion companion = CongratsFragment.companion;
                // A stored changed of 4 reaches g0_2.w as 5; an odd value passes through as is.
                congratsFragment.renderLayout(first, second, composer, g0_2.w(changed | 1));
                return Unit.INSTANCE;
            }

            default: {
                OnboardingWebToAppCongratsFragment webToAppFragment = (OnboardingWebToAppCongratsFragment) fragment;
                Composer composer = (Composer) p0;
                webToAppFragment.renderContent(first, second, composer, g0_2.w(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
