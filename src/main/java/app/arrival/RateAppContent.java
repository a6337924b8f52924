/*
 * Re-invokes RateAppFragment.renderScreen with the rating, review flag and continue callback
 * captured at construction, forwarding the given Composer.
 */
package app.arrival;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.onboarding.permissions.RateAppFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RateAppContent implements Function2 {
    /**
     * Stored from the constructor's changed argument and passed as renderScreen's second argument,
     * right after the rating.
     */
    public final int $$changed;
    public final int $$default;
    public final Function0 $onContinue;
    public final int $ratingsScore;
    public final boolean $reviewSent;
    public final RateAppFragment this$0;

    public RateAppContent(RateAppFragment rateAppFragment, int ratingsScore, int changed, boolean reviewSent, Function0 onContinue, int defaults) {
        this.this$0 = rateAppFragment;
        this.$ratingsScore = ratingsScore;
        this.$$changed = changed;
        this.$reviewSent = reviewSent;
        this.$onContinue = onContinue;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // getClass on the unused Integer only makes a null argument throw; the low bit is then
        // forced on before g0_2.w, so a $$default of 4 reaches w as 5.
        int w = g0_2.w(this.$$default | 1);
        this.this$0.renderScreen(this.$ratingsScore, this.$$changed, this.$reviewSent, this.$onContinue, composer, w);
        return Unit.INSTANCE;
    }
}
