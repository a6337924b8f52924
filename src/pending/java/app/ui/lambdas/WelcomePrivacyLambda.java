/*
 * Builds the welcome-privacy screen from Function2 steps on one fragment. Variant 0 wraps a
 * variant-1 instance in PaywallTheme, variant 1 calls renderScreen with 0, and the default calls
 * renderScreen with g0_2.w(1). The first two read the second argument as a flag word and call V
 * instead of rendering when S returns false.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.onboarding.permissions.welcome.WelcomePrivacyFragment;

import d3.f_2;

import app.theme.PaywallScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WelcomePrivacyLambda implements Function2 {
    public final int variant;
    public final WelcomePrivacyFragment fragment;

    /**
     * This overload fixes variant 2, so invoke takes the default branch.
     */
    public WelcomePrivacyLambda(WelcomePrivacyFragment fragment, int changed) {
        variant = 2;
        this.fragment = fragment;
    }

    /**
     * The byte only sets this signature apart from the two-argument one, so (fragment, 1, (byte)
     * 0) yields variant 1 rather than 2.
     */
    public WelcomePrivacyLambda(WelcomePrivacyFragment fragment, int variant, byte marker) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        WelcomePrivacyFragment fragment = this.fragment;
        Composer composer = (Composer) p0;
        // The cast does not unbox, so a null second argument fails only in branches 0 and 1, where
        // it is assigned to int flags.
        Integer value = (Integer) p1;
        switch (variant) {
            case 0: {
                int flags = value;
                // flags 2 gives false with skipFlag 0, and flags 3 gives true with skipFlag 1;
                // both values go to S.
                boolean execute = (flags & 3) != 2;
                int skipFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(skipFlag, execute)) {
                    e2_2 ignored = a0_2.a;
                    // The wrapped instance has variant 1, so the theme's content renders the
                    // screen of the same fragment.
                    PaywallScreenKt.PaywallTheme(f_2.e(431425629, composerImpl, new WelcomePrivacyLambda(fragment, 1, (byte) 0)), composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                int flags = value;
                boolean execute = (flags & 3) != 2;
                int skipFlag = flags & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(skipFlag, execute)) {
                    e2_2 ignored = a0_2.a;
                    // The screen gets a literal 0 rather than the incoming flags.
                    fragment.renderScreen(0, composerImpl);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }

            default: {
                // restarts the fragment's screen composable
                fragment.renderScreen(g0_2.w(1), composer);
                return Unit.INSTANCE;
            }
        }
    }
}
