/*
 * Supplies the Compose content of InAppOfferPaywallFragment in two levels chosen by id. Id 0 calls
 * PaywallScreenKt.AppTheme with a composable lambda wrapping a new PaywallLambda with id 1. Other
 * ids take the view model from fragment.featureFlagLazy and read its uiState through g0_2.d. They
 * then render OfferComposablesKt.OfferScreen with a setEvent callback and pass a
 * PaywallEffectLambda to z0_2.c under "effect". Both handed-on values are kept in the composer and
 * rebuilt only when their owner differs or the slot holds p_2.a.
 */
package app.paywall.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.p_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.runtime.z0_2;

import app.theme.PaywallScreenKt;

import androidx.lifecycle.m1_2;

import com.brilabex.garvivo.android.ui.premium.inapp.offer.InAppOfferPaywallFragment;
import com.brilabex.garvivo.android.ui.premium.inapp.offer.InAppOfferPaywallViewModel;
import com.brilabex.garvivo.android.ui.premium.inapp.offer.OfferComposablesKt;
import com.brilabex.garvivo.android.ui.premium.inapp.offer.PaywallEffectLambda;
import com.brilabex.garvivo.android.ui.premium.inapp.offer.PaywallEventReference;

import composable.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

// id 0 wraps the paywall in the theme, any other id renders the offer screen and starts the effect.
public final class PaywallLambda implements Function2 {
   public final int id;
   public final InAppOfferPaywallFragment fragment;

   public PaywallLambda(InAppOfferPaywallFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int changed;
      switch(this.id) {
      case 0: {
         Composer composer = (Composer)composerArg;
         changed = ((Number)changedArg).intValue();
         InAppOfferPaywallFragment.Companion companion = InAppOfferPaywallFragment.Companion;
         ComposerImpl composerImpl = (ComposerImpl)composer;
         // S gets bit 0 of changed and whether the low two bits differ from 2. For changed = 2
         // that is false, for changed = 3 it is true. When S returns false, V runs instead of the
         // theme call.
         if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
            e2_2 ignored = a0_2.a;
            // The wrapped instance has id 1, so it runs the default branch. 48 is passed unchanged
            // as AppTheme's last argument.
            PaywallScreenKt.AppTheme(ComposableLambdaKt.composableLambda(1566596143, composerImpl, new PaywallLambda(this.fragment, 1)), composerImpl, 48);
         } else {
            composerImpl.V();
         }

         return Unit.INSTANCE;
      }
      default: {
         // The lazy's value is cast to InAppOfferPaywallViewModel twice: once to read uiState and
         // once to bind the event callback.
         m1_2 viewModelLazy = this.fragment.featureFlagLazy;
         Composer composer = (Composer)composerArg;
         changed = ((Number)changedArg).intValue();
         InAppOfferPaywallFragment.Companion companion = InAppOfferPaywallFragment.Companion;
         ComposerImpl composerImpl = (ComposerImpl)composer;
         // Uses the same bit test as id 0, so changed = 2 leads to V and skips all rendering and
         // effect setup.
         if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
            e2_2 ignored = a0_2.a;
            InAppOfferPaywallViewModel.UiState uiState = (InAppOfferPaywallViewModel.UiState)g0_2.d(((InAppOfferPaywallViewModel)viewModelLazy.getValue()).uiState, composerImpl, 0).getValue();
            InAppOfferPaywallViewModel viewModel = (InAppOfferPaywallViewModel)viewModelLazy.getValue();
            boolean viewModelChanged = composerImpl.h(viewModel);
            Object onEvent = composerImpl.N();
            q1_2 empty = p_2.a;
            // The callback is rebuilt and stored with m0 only when h(viewModel) is true or N()
            // returned p_2.a. Otherwise the stored reference is reused.
            if (viewModelChanged || onEvent == empty) {
               // Binds viewModel's setEvent, given by its JVM signature, as a one-argument
               // function, so OfferScreen can send events back.
               PaywallEventReference reference = new PaywallEventReference(1, viewModel, InAppOfferPaywallViewModel.class, "setEvent",
                     "setEvent(Lcom/brilabex/garvivo/android/ui/premium/inapp/offer/InAppOfferPaywallViewModel$Event;)V", 0);
               composerImpl.m0(reference);
               onEvent = reference;
            }
            OfferComposablesKt.OfferScreen(uiState, (Function1)(KFunction)onEvent, composerImpl, 0);
            boolean fragmentChanged = composerImpl.h(this.fragment);
            Object effect = composerImpl.N();
            // The effect follows the same rule, keyed on the fragment rather than the view model:
            // it is rebuilt only on a fragment change or an empty slot.
            if (fragmentChanged || effect == empty) {
               effect = new PaywallEffectLambda(this.fragment, null);
               composerImpl.m0(effect);
            }
            z0_2.c(composerImpl, "effect", (Function2)effect);
         } else {
            composerImpl.V();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
