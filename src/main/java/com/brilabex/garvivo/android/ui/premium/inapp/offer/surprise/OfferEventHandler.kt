/*
 * Maps each user event from the offer dialog to an analytics click record and a matching effect
 * sent into the view model's channel, which the dialog's effect observer collects.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise

import analytics.events.Analytics
import analytics.events.AnalyticsEvent

internal class OfferEventHandler(
    private val receiver: SurpriseOfferViewModel,
) : (SurpriseOfferViewModel.Event) -> Unit {

    override fun invoke(event: SurpriseOfferViewModel.Event) {
        with(receiver) {
            when (event) {
                SurpriseOfferViewModel.Event.Look -> {
                    Analytics.log(
                        AnalyticsEvent.SurprisePopupClickedEvent(
                            preferences.onboardingFlow,
                            "look"
                        )
                    )
                    // trySend never suspends; on the view model's rendezvous channel it delivers
                    // only while the effect collector is waiting, and its result is ignored.
                    events.trySend(SurpriseOfferViewModel.Effect.OpenPremium)
                }

                SurpriseOfferViewModel.Event.Close -> {
                    Analytics.log(
                        AnalyticsEvent.SurprisePopupClickedEvent(
                            preferences.onboardingFlow,
                            "close"
                        )
                    )
                    events.trySend(SurpriseOfferViewModel.Effect.Dismiss)
                }
            }
        }
    }
}
