/*
 * Compose content for the rate-app onboarding screen, with two stages chosen by mode. Mode 0 wraps
 * a fresh mode-1 instance with d3.f_2.e and passes it to applyTheme. Mode 1 remembers two
 * RateAppActions callbacks, mode 0 for continue and mode 1 for the other action, and hands both to
 * the fragment's renderProtectedMessage. Each stage runs its body only when composerImpl.S returns
 * true, and calls V otherwise.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.q1_2;

import com.brilabex.garvivo.android.onboarding.permissions.RateAppFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.PaywallScreenKt;

public final class RateAppContent2 implements Function2 {
    public final int mode;
    public final RateAppFragment fragment;

    public RateAppContent2(RateAppFragment rateAppFragment, int mode) {
        this.mode = mode;
        this.fragment = rateAppFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean shouldCompose = false;
        RateAppFragment rateAppFragment = this.fragment;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (this.mode) {
            case 0:
                // Example: a changed value of 2 leaves shouldCompose false, and 0, 1 or 3 make it
                // true. S receives bit 0 and this flag.
                if ((intValue & 3) != 2) {
                    shouldCompose = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(intValue & 1, shouldCompose)) {
                    e2_2 composeScope = androidx.compose.runtime.a0_2.a;
                    PaywallScreenKt.applyTheme(d3.f_2.e(-1775342295, composerImpl, new RateAppContent2(rateAppFragment, 1)), composerImpl, 48);
                    break;
                } else {
                    composerImpl.V();
                    break;
                }
            default:
                if ((intValue & 3) != 2) {
                    shouldCompose = true;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.S(intValue & 1, shouldCompose)) {
                    e2_2 composeScope2 = androidx.compose.runtime.a0_2.a;
                    boolean changed = composerImpl2.h(rateAppFragment);
                    Object remembered = composerImpl2.N();
                    q1_2 emptyValue = androidx.compose.runtime.p_2.a;
                    // The continue callback (RateAppActions mode 0) is rebuilt and stored through
                    // m0 when h reports true for the fragment or N returns the p_2.a sentinel held
                    // in emptyValue. Otherwise the stored object is reused.
                    if (changed || remembered == emptyValue) {
                        remembered = new RateAppActions(rateAppFragment, 0);
                        composerImpl2.m0(remembered);
                    }
                    Function0 continueAction = (Function0) remembered;
                    // A second, independent h/N/m0 round builds the mode-1 callback. It runs after
                    // the first one every time, so each lookup keeps the same place in the
                    // sequence.
                    boolean changed2 = composerImpl2.h(rateAppFragment);
                    Object remembered2 = composerImpl2.N();
                    if (changed2 || remembered2 == emptyValue) {
                        remembered2 = new RateAppActions(rateAppFragment, 1);
                        composerImpl2.m0(remembered2);
                    }
                    // The argument order matters: the first argument is the continue action, which
                    // advances or requests a review, and the second only requests a review while
                    // the fragment is added.
                    rateAppFragment.renderProtectedMessage(continueAction, (Function0) remembered2, composerImpl2, 0);
                    break;
                } else {
                    composerImpl2.V();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
