/*
 * Compose content for the weekly location summary onboarding screen, with two stages chosen by
 * mode. Mode 0 wraps a fresh mode-1 instance of this class with d3.f_2.e and passes it, with the
 * value 48, to applyTheme. Mode 1 remembers a w2_2 callback tied to the fragment and passes it to
 * the fragment's renderProtectedMessage. Both stages draw only when composerImpl.S returns true
 * for the changed bits, and call V otherwise.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.w2_2;

import com.brilabex.garvivo.android.onboarding.permissions.WeeklyLocationSummaryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.PaywallScreenKt;

public final class WeeklyLocationSummaryContent implements Function2 {
    public final int mode;
    public final WeeklyLocationSummaryFragment fragment;

    public WeeklyLocationSummaryContent(WeeklyLocationSummaryFragment weeklyLocationSummaryFragment, int mode) {
        this.mode = mode;
        this.fragment = weeklyLocationSummaryFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean shouldCompose = false;
        WeeklyLocationSummaryFragment weeklyLocationSummaryFragment = this.fragment;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (this.mode) {
            case 0:
                // The low two bits of the changed value set shouldCompose. For example, 2 gives
                // false, and 0, 1 or 3 give true.
                if ((intValue & 3) != 2) {
                    shouldCompose = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(intValue & 1, shouldCompose)) {
                    e2_2 composeScope = androidx.compose.runtime.a0_2.a;
                    // The key passed to d3.f_2.e is fixed for this screen, and the wrapped content
                    // is the default branch below, since it is built with mode 1.
                    PaywallScreenKt.applyTheme(d3.f_2.e(32804043, composerImpl,
                                    new WeeklyLocationSummaryContent(weeklyLocationSummaryFragment, 1)),
                            composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                break;
            default:
                if ((intValue & 3) != 2) {
                    shouldCompose = true;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                if (composerImpl2.S(intValue & 1, shouldCompose)) {
                    e2_2 composeScope2 = androidx.compose.runtime.a0_2.a;
                    boolean changed = composerImpl2.h(weeklyLocationSummaryFragment);
                    Object remembered = composerImpl2.N();
                    // A w2_2 with tag 10 is created and stored with m0 only when h reports true
                    // for the fragment or N returns the p_2.a sentinel. Otherwise the earlier
                    // object is reused across passes.
                    if (changed || remembered == androidx.compose.runtime.p_2.a) {
                        remembered = new w2_2(weeklyLocationSummaryFragment, 10);
                        composerImpl2.m0(remembered);
                    }
                    // The callback is the only non-composer input, so whatever w2_2 does with the
                    // fragment runs when the screen invokes it.
                    weeklyLocationSummaryFragment.renderProtectedMessage((Function0) remembered, composerImpl2, 0);
                } else {
                    composerImpl2.V();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
