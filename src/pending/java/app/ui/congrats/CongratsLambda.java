/*
 * Forwards a call to one of seven rendering methods of CongratsFragment, chosen by variant. Each
 * call gets the stored word v with bit 0 set, passed through g0_2.w, plus the Composer from the
 * first argument.
 */
package app.ui.congrats;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.ui.premium.congrats.CongratsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CongratsLambda implements Function2 {
    public final int variant;
    public final CongratsFragment fragment;
    /**
     * Flag word given to the target; invoke sets bit 0 first, so v = 0 becomes 1 and v = 6 becomes
     * 7, while an odd v is unchanged.
     */
    public final int v;

    public CongratsLambda(CongratsFragment fragment, int v, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.v = v;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int variant = this.variant;
        int v = this.v;
        CongratsFragment fragment = this.fragment;
        Composer composer = (Composer) p0;
        CongratsFragment.Companion companion = CongratsFragment.companion;
        // Variants 0 to 5 map to background, header, title, description, features and button in
        // that order; any other value, such as 6 or -1, renders the footer.
        switch (variant) {
            case 0:
                fragment.renderBackground(g0_2.w(v | 1), composer);
                return Unit.INSTANCE;
            case 1:
                fragment.renderHeader(g0_2.w(v | 1), composer);
                return Unit.INSTANCE;
            case 2:
                fragment.renderTitle(g0_2.w(v | 1), composer);
                return Unit.INSTANCE;
            case 3:
                fragment.renderDescription(g0_2.w(v | 1), composer);
                return Unit.INSTANCE;
            case 4:
                fragment.renderFeatures(g0_2.w(v | 1), composer);
                return Unit.INSTANCE;
            case 5:
                fragment.renderButton(g0_2.w(v | 1), composer);
                return Unit.INSTANCE;
            default:
                fragment.renderFooter(g0_2.w(v | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
