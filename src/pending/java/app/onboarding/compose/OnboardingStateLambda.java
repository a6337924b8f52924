/*
 * Exposes fragment.RenderProtectedMessage as a Function2 taking a composer. The constructor
 * captures the fragment, the onboarding state and the dismiss callback. invoke passes them on with
 * the cast Composer and g0_2.w(1) and returns Unit, making the same call for id 0 and for any
 * other id.
 */
package app.onboarding.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.g0_2;

import com.brilabex.garvivo.android.onboarding.upsell.InAppOnboardingFragment;

import onboarding.OnboardingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingStateLambda implements Function2 {
   public final int id;
   public final InAppOnboardingFragment fragment;
   /**
    * Takes one argument, as RenderProtectedMessage receives it in the same position where
    * OnboardingContentLambda passes its cached d_2 instance.
    */
   public final Function1 onDismiss;
   public final OnboardingState state;

   public OnboardingStateLambda(InAppOnboardingFragment fragment, OnboardingState state, Function1 onDismiss, int changed, int id) {
      this.id = id;
      this.fragment = fragment;
      this.state = state;
      this.onDismiss = onDismiss;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.id) {
      case 0:
         this.fragment.RenderProtectedMessage(this.state, this.onDismiss, (Composer)composer, g0_2.w(1));
         return Unit.INSTANCE;
      default:
         this.fragment.RenderProtectedMessage(this.state, this.onDismiss, (Composer)composer, g0_2.w(1));
         return Unit.INSTANCE;
      }
   }
}
