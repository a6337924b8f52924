/*
 * Maps user events from the paywall UI to analytics calls and to one-off effects sent on the view
 * model's effect channel, which EffectCollector later carries out. Because the class is a function
 * type, an instance can be passed directly as the UI's event callback. Effects are sent with
 * trySend, so handling an event never suspends the caller.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer

import analytics.events.Analytics
import analytics.events.PaywallScreenContinuedEvent
import analytics.events.PaywallScreenSkippedEvent
import java.util.Locale

internal class EventHandler(
    private val viewModel: InAppOfferPaywallViewModel
) : (InAppOfferPaywallViewModel.Event) -> Unit {

    override fun invoke(event: InAppOfferPaywallViewModel.Event) {
        when (event) {
            InAppOfferPaywallViewModel.Event.PolicyClicked -> {
                viewModel.trackClick("policy")
                // trySend does not suspend, which lets this run from a plain UI callback.
                viewModel.effectChannel.trySend(InAppOfferPaywallViewModel.Effect.OpenPrivacyPolicy)
            }

            InAppOfferPaywallViewModel.Event.TermsClicked -> {
                viewModel.trackClick("terms")
                viewModel.effectChannel.trySend(InAppOfferPaywallViewModel.Effect.OpenTermsOfUse)
            }

            InAppOfferPaywallViewModel.Event.SkipClicked -> {
                // The source name is lowercased with the root locale so the text does not change
                // with the device language; for example, IN_APP becomes in_app.
                Analytics.track(
                    PaywallScreenSkippedEvent(
                        viewModel.paywallSource.name.lowercase(Locale.ROOT),
                        viewModel.screenName,
                        viewModel.variant()
                    )
                )
                // Close carries whether the user is premium at the moment of skipping.
                viewModel.effectChannel.trySend(
                    InAppOfferPaywallViewModel.Effect.Close(viewModel.billingManager.isPremium())
                )
            }

            is InAppOfferPaywallViewModel.Event.ContinueClicked -> {
                // With no subscription in the current state, the product id becomes an empty
                // string, which is still sent as a purchase request.
                val productId = viewModel.state.value.subscription?.productId.orEmpty()

                viewModel.effectChannel.trySend(InAppOfferPaywallViewModel.Effect.LaunchPurchase(productId))
                // This is tracked after the purchase effect is queued, and the action label marks
                // it as the continue tap.
                Analytics.track(
                    PaywallScreenContinuedEvent(
                        viewModel.paywallSource.name.lowercase(Locale.ROOT),
                        viewModel.screenName,
                        viewModel.variant(),
                        action = "continue"
                    )
                )
            }
        }
    }
}
