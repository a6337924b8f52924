/*
 * Exposes PaywallComposables.PaywallContainer as a Function2 over a composer and a second
 * argument. The constructor stores the onboarding state and three callbacks. invoke forwards them
 * unchanged with the cast Composer and g0_2.w(1), then returns Unit, and it makes the same call
 * for id 0 and for any other id.
 */
package app.onboarding.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import onboarding.OnboardingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
   public final int id;
   public final OnboardingState state;
   /**
    * onBack and onAction take no arguments while onSelect takes one; all three reach
    * PaywallContainer in constructor order.
    */
   public final Function0 onBack;
   public final Function0 onAction;
   public final Function1 onSelect;

   public ContentLambda(OnboardingState state, Function0 onBack, Function0 onAction, Function1 onSelect, int changed, int id) {
      this.id = id;
      this.state = state;
      this.onBack = onBack;
      this.onAction = onAction;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.id) {
      case 0:
         PaywallComposables.PaywallContainer(this.state, this.onBack, this.onAction, this.onSelect, (Composer)composer, g0_2.w(1));
         return Unit.INSTANCE;
      default:
         PaywallComposables.PaywallContainer(this.state, this.onBack, this.onAction, this.onSelect, (Composer)composer, g0_2.w(1));
         return Unit.INSTANCE;
      }
   }
}
