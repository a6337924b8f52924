/*
 * Supplies the two composable bodies of the congrats screen as one Function2, selected by variant.
 * Variant 0 wraps a variant-1 instance of this same class in PaywallTheme. Variant 1 remembers an
 * action callback and passes it to the fragment's renderDialog. Both read the Composer from the
 * first argument and an Integer flag word from the second.
 */
package app.ui.congrats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.p_2;

import com.brilabex.garvivo.android.ui.premium.congrats.CongratsFragment;

import d3.f_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.PaywallScreenKt;

public final class CongratsContentLambda implements Function2 {
    /**
     * Only 0 selects the themed wrapper; any other value, not just 1, takes the dialog branch.
     */
    public final int variant;
    public final CongratsFragment fragment;

    public CongratsContentLambda(CongratsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        CongratsFragment fragment = this.fragment;
        Composer composer = (Composer) p0;
        // Unboxing throws NullPointerException if the second argument is null.
        int value = (Integer) p1;
        switch (variant) {
            case 0: {
                CongratsFragment.Companion companion = CongratsFragment.companion;
                // For value 2 this is false and skipFlag is 0; for value 3 it is true and skipFlag
                // is 1. Both go to S, and when S returns false the branch calls V instead of
                // drawing.
                boolean execute = (value & 3) != 2;
                int skipFlag = value & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(skipFlag, execute)) {
                    e2_2 ignored = a0_2.a;
                    // The nested instance is built with variant 1, so the themed content runs the
                    // dialog branch on the same fragment.
                    PaywallScreenKt.PaywallTheme(f_2.e(-915846978, composerImpl, new CongratsContentLambda(fragment, 1)), composerImpl, 48);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }

            default: {
                CongratsFragment.Companion companion = CongratsFragment.companion;
                boolean execute = (value & 3) != 2;
                int skipFlag = value & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.S(skipFlag, execute)) {
                    e2_2 ignored = a0_2.a;
                    // the dialog callback is remembered until the fragment changes
                    boolean changed = composerImpl.h(fragment);
                    Object remembered = composerImpl.N();
                    // A new CongratsActionLambda(fragment, 2) is built and stored through m0 only
                    // when h(fragment) returned true or N() returned p_2.a; otherwise the stored
                    // object is reused.
                    if (changed || remembered == p_2.a) {
                        remembered = new CongratsActionLambda(fragment, 2);
                        composerImpl.m0(remembered);
                    }
                    fragment.renderDialog((Function0) remembered, composerImpl, 0);
                } else {
                    composerImpl.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
