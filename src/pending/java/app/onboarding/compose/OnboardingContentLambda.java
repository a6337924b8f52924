/*
 * Supplies the Compose content for InAppOnboardingFragment in two levels chosen by id. Id 0 calls
 * PaywallScreenKt.AppTheme with a composable lambda wrapping a new instance of this class with id
 * 1, then passes a SwitchingSuspendLambda to z0_2.c under "effect". Other ids read the view
 * model's uiState through g0_2.d and call fragment.RenderProtectedMessage with a dismiss callback.
 * In both branches the value handed on is kept in the composer and rebuilt only when the fragment
 * differs or the slot holds p_2.a.
 */
package app.onboarding.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.runtime.z0_2;

import app.coroutine.actions.SwitchingSuspendLambda;

import app.theme.PaywallScreenKt;

import com.brilabex.garvivo.android.onboarding.upsell.InAppOnboardingFragment;

import composable.ComposableLambdaKt;

import onboarding.OnboardingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// id 0 wraps the screen in the theme and starts the effect, any other id renders the screen content.
public final class OnboardingContentLambda implements Function2 {
   public final int id;
   public final InAppOnboardingFragment fragment;

   public OnboardingContentLambda(InAppOnboardingFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      q1_2 empty = p_2.a;
      InAppOnboardingFragment fragment = this.fragment;
      Composer composer = (Composer) composerArg;
      // Only the low two bits of this int are tested below.
      int changed = ((Number) changedArg).intValue();
      switch (this.id) {
      case 0: {
         ComposerImpl composerImpl = (ComposerImpl) composer;
         // S receives bit 0 and whether the low two bits differ from 2. For changed = 2 that
         // second argument is false, for changed = 3 it is true. When S returns false, V is called
         // and nothing is drawn.
         if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
            e2_2 ignored = a0_2.a;
            PaywallScreenKt.AppTheme(ComposableLambdaKt.composableLambda(749062840, composerImpl, new OnboardingContentLambda(fragment, 1)), composerImpl, 48);
            boolean fragmentChanged = composerImpl.h(fragment);
            Object effect = composerImpl.N();
            // A new SwitchingSuspendLambda is built and stored with m0 only when h(fragment) is
            // true or N() returned p_2.a. Otherwise the object N() returned goes to z0_2.c as it
            // is.
            if (fragmentChanged || effect == empty) {
               effect = new SwitchingSuspendLambda(fragment, null, 16);
               composerImpl.m0(effect);
            }
            z0_2.c(composerImpl, "effect", (Function2) effect);
         } else {
            composerImpl.V();
         }
         return Unit.INSTANCE;
      }
      default: {
         ComposerImpl composerImpl = (ComposerImpl) composer;
         if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
            e2_2 ignored = a0_2.a;
            OnboardingState state = (OnboardingState) g0_2.d(((OnboardingViewModel) fragment.viewModelLazy.getValue()).uiState, composerImpl, 0).getValue();
            boolean fragmentChanged = composerImpl.h(fragment);
            Object onDismiss = composerImpl.N();
            // The same rule as the effect above applies: d_2 is rebuilt and stored only on a
            // fragment change or an empty slot, and is then passed on as a one-argument function.
            if (fragmentChanged || onDismiss == empty) {
               onDismiss = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.d_2(fragment, 23);
               composerImpl.m0(onDismiss);
            }
            fragment.RenderProtectedMessage(state, (Function1) onDismiss, composerImpl, 0);
         } else {
            composerImpl.V();
         }
         return Unit.INSTANCE;
      }
      }
   }
}
