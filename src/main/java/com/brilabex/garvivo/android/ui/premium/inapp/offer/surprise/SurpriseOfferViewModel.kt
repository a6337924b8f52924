/*
 * Holds the offer dialog's effect channel and user session, and logs that the popup was shown when
 * the view model is created, so once per view-model lifetime rather than once per view.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.offer.surprise

import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import androidx.lifecycle.ViewModel
import com.brilabex.garvivo.android.App
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class SurpriseOfferViewModel : ViewModel() {

    /**
     * A default Channel is a rendezvous channel with no buffer.
     */
    internal val events = Channel<Effect>()

    internal val effects = events.receiveAsFlow()

    internal val preferences = App.instance.userSession

    init {
        Analytics.log(AnalyticsEvent.SurprisePopupShownEvent(preferences.onboardingFlow))
    }

    sealed class Event {
        object Look : Event()
        object Close : Event()
    }

    sealed class Effect {
        object OpenPremium : Effect()
        object Dismiss : Effect()
    }
}
