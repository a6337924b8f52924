/*
 * Translates locker paywall UI events into state changes, analytics and one-off effects for the
 * view model. Selecting a plan rewrites uiState. Link clicks log a label and queue an open effect.
 * Continue queues a billing launch for the selected product and logs it. Closing logs a skip, may
 * start a timed gift offer, then queues the dashboard effect. Effects are sent with trySend, which
 * never suspends, so a send that the channel cannot take is not delivered.
 */
package com.brilabex.garvivo.android.ui.premium.inapp.locker

import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import analytics.events.PaywallContinueEvent
import analytics.events.PaywallScreenSkippedEvent
import analytics.PaywallType
import analytics.events.InviteSource
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import com.brilabex.garvivo.android.utils.UserPreferences
import java.util.Locale
import kotlinx.coroutines.flow.update
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallViewModel.Event.*
import com.brilabex.garvivo.android.ui.premium.inapp.locker.InAppLockerPaywallViewModel.Effect.*

internal class InAppLockerEventHandler(
    private val viewModel: InAppLockerPaywallViewModel
) : Function1<InAppLockerPaywallViewModel.Event, Unit> {

    override fun invoke(event: InAppLockerPaywallViewModel.Event) {
        when (event) {
            is InAppLockerPaywallViewModel.Event.SubscriptionSelected -> {
                // Copies the current state with only the chosen product changed, and the update
                // lambda stores that snapshot.
                val newState = viewModel.uiState.value.copy(selectedSubscription = event.productId)
                viewModel.uiState.update {
                    newState
                }
            }

            PrivacyPolicyClick, OpenPrivacyPolicyEvent -> {
                viewModel.trackSubscriptionSelected("policy")
                viewModel.eventChannel.trySend(OpenPrivacyPolicy)
            }

            TermsClick, OpenTermsOfUseEvent -> {
                viewModel.trackSubscriptionSelected("terms")
                viewModel.eventChannel.trySend(OpenTerms)
            }

            is ContinueClick -> {
                // The purchase uses whichever plan is selected at the moment of the click, as kept
                // by SubscriptionSelected.
                val selectedProductId = viewModel.uiState.value.selectedSubscription
                viewModel.eventChannel.trySend(
                    InAppLockerPaywallViewModel.Effect.LaunchBillingFlow(selectedProductId)
                )
                Analytics.track(
                    PaywallContinueEvent(
                        PaywallType.inapp.name.lowercase(Locale.ROOT),
                        viewModel.screenName,
                        viewModel.getSessionId(),
                        viewModel.platformName,
                        "continue",
                    )
                )
            }

            CloseClick, ClosePaywallEvent -> {
                Analytics.track(
                    PaywallScreenSkippedEvent(
                        PaywallType.inapp.name.lowercase(Locale.ROOT),
                        viewModel.screenName,
                        viewModel.getSessionId(),
                        viewModel.platformName
                    )
                )

                // The gift offer starts only for invite-sourced sessions, when the remote in-app
                // paywall config is enabled with both lockInvite and showBanner set, and the
                // stored offer end time is still zero or less.
                if (viewModel.source == InviteSource.INVITE &&
                    RemoteConfigProvider.getInstance().inAppPaywallConfig!!.enabled &&
                    RemoteConfigProvider.getInstance().inAppPaywallConfig?.lockInvite == true &&
                    RemoteConfigProvider.getInstance().inAppPaywallConfig?.showBanner == true &&
                    UserPreferences.getInstance(App.instance).inAppLockerOfferEndTime <= 0L
                ) {
                    // The offer lasts ten minutes: 10 * 60 * 1000 = 600000 ms past now. The
                    // preference is written with apply, which commits asynchronously.
                    val endTime = System.currentTimeMillis() + (10 * 60 * 1000L)
                    UserPreferences.getInstance(App.instance).prefs.edit().putLong(
                        "in_app_locker_offer_end_time",
                        endTime
                    ).apply()

                    Analytics.track(
                        AnalyticsEvent.GiftPopupShownEvent(
                            viewModel.getSessionId(),
                        )
                    )
                }

                // Premium status is read after any offer setup and is carried with the dashboard
                // effect.
                val isPremium = viewModel.billingManager.isPremium()
                viewModel.eventChannel.trySend(
                    InAppLockerPaywallViewModel.Effect.OpenDashboard(isPremium)
                )
            }
        }
    }
}
