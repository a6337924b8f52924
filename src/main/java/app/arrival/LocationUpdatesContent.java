/*
 * Compose content for the location-updates onboarding screen, with two stages chosen by mode. Mode
 * 0 wraps a fresh mode-1 instance of this class with d3.f_2.e and passes the result to applyTheme.
 * Mode 1 renders the fragment's content with a remembered w2_2 callback. In both modes the body
 * runs only when composerImpl.S returns true for the changed bits; otherwise V is called and
 * nothing is emitted.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.w2_2;

import com.brilabex.garvivo.android.onboarding.permissions.LocationUpdateFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.PaywallScreenKt;

public final class LocationUpdatesContent implements Function2 {
    public final int mode;
    public final LocationUpdateFragment fragment;

    public LocationUpdatesContent(LocationUpdateFragment locationUpdateFragment, int mode) {
        this.mode = mode;
        this.fragment = locationUpdateFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean shouldCompose = false;
        LocationUpdateFragment locationUpdateFragment = this.fragment;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (this.mode) {
            case 0:
                // The low two bits of the changed value decide shouldCompose. For example, 2
                // leaves it false, while 0, 1 or 3 set it true. Bit 0 alone is passed to S beside
                // it.
                if ((intValue & 3) != 2) {
                    shouldCompose = true;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(intValue & 1, shouldCompose)) {
                    e2_2 composeScope = androidx.compose.runtime.a0_2.a;
                    // The new instance carries the same fragment with mode 1, so the themed body
                    // is the default branch below.
                    PaywallScreenKt.applyTheme(d3.f_2.e(-766888623, composerImpl, new LocationUpdatesContent(locationUpdateFragment, 1)), composerImpl, 48);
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
                    boolean changed = composerImpl2.h(locationUpdateFragment);
                    Object remembered = composerImpl2.N();
                    // The w2_2 callback (tag 7) is rebuilt and stored through m0 only when h
                    // reports true for the fragment or N returns the p_2.a sentinel. Otherwise the
                    // object from N is reused, so renderContent gets the same callback instance
                    // across recompositions.
                    if (changed || remembered == androidx.compose.runtime.p_2.a) {
                        remembered = new w2_2(locationUpdateFragment, 7);
                        composerImpl2.m0(remembered);
                    }
                    locationUpdateFragment.renderContent((Function0) remembered, composerImpl2, 0);
                    break;
                } else {
                    composerImpl2.V();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
