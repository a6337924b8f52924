/*
 * Calls PaywallComposables.PaywallScreen with the state, the enabled flag and three callbacks
 * captured at construction, plus the cast Composer, then returns Unit.
 */
package app.onboarding.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import onboarding.OnboardingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenWrapperLambda implements Function2 {
   public final OnboardingState state;
   public final boolean enabled;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final Function1 onChange;
   public final int flags;

   public ScreenWrapperLambda(OnboardingState state, boolean enabled, Function0 onClick, Function0 onLongClick, Function1 onChange, int flags) {
      this.state = state;
      this.enabled = enabled;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.onChange = onChange;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // flags is OR-ed with 1 before g0_2.w, so bit 0 is always set: flags 4 becomes 5, while
      // flags 5 stays 5.
      PaywallComposables.PaywallScreen(this.state, this.enabled, this.onClick, this.onLongClick, this.onChange, (Composer)composer, g0_2.w(this.flags | 1));
      return Unit.INSTANCE;
   }
}
