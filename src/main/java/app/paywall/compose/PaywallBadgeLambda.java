/*
 * Adapts OfferComposablesKt.DiscountBadge to a two-argument Kotlin function. invoke casts its
 * first argument to Composer, draws the badge with the stored count and g0_2.w(1), and returns
 * Unit. The id 0 branch and every other id make the same call.
 */
package app.paywall.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaywallBadgeLambda implements Function2 {
   public final int id;
   public final Integer badgeCount;

   public PaywallBadgeLambda(Integer badgeCount, int changed, int id) {
      this.id = id;
      this.badgeCount = badgeCount;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.id) {
      case 0:
         OfferComposablesKt.DiscountBadge(this.badgeCount, (Composer)composer, g0_2.w(1));
         return Unit.INSTANCE;
      default:
         OfferComposablesKt.DiscountBadge(this.badgeCount, (Composer)composer, g0_2.w(1));
         return Unit.INSTANCE;
      }
   }
}
