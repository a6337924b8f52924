/*
 * Picks one of three offer composables by id: 0 calls OfferScreen, 1 calls OfferHeader and any
 * other id calls OfferContent. Each call gets the stored UiState, the onEvent callback, the cast
 * Composer and g0_2.w(flags | 1), and then returns Unit.
 */
package app.paywall.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.ui.premium.inapp.offer.InAppOfferPaywallViewModel;
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaywallEventLambda implements Function2 {
   public final int id;
   /**
    * Holds the paywall UiState that every branch passes as its first argument.
    */
   public final InAppOfferPaywallViewModel.UiState event;
   public final Function1 onEvent;
   public final int flags;

   public PaywallEventLambda(InAppOfferPaywallViewModel.UiState event, Function1 onEvent, int flags, int id) {
      this.id = id;
      this.event = event;
      this.onEvent = onEvent;
      // OR-ed with 1 at each call, so flags 0 reaches g0_2.w as 1.
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.id) {
      case 0:
         OfferComposablesKt.OfferScreen(this.event, this.onEvent, (Composer)composer, g0_2.w(this.flags | 1));
         return Unit.INSTANCE;
      case 1:
         OfferComposablesKt.OfferHeader(this.event, this.onEvent, (Composer)composer, g0_2.w(this.flags | 1));
         return Unit.INSTANCE;
      default:
         OfferComposablesKt.OfferContent(this.event, this.onEvent, (Composer)composer, g0_2.w(this.flags | 1));
         return Unit.INSTANCE;
      }
   }
}
