/*
 * Backs the welcome screen. At construction it reads remote config and user preferences once,
 * fixing the screen's UiState and logging one shown event. After that it maps each UI Event to a
 * one-shot Effect sent through a channel. The screen renders uiState and collects eventFlow to
 * navigate or open links; this class does neither itself.
 */
package com.brilabex.garvivo.android.onboarding.permissions.welcome

import analytics.events.Analytics
import analytics.events.GetStartedScreenClickedEvent
import analytics.events.GetStartedScreenShownEvent
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class WelcomeViewModel : ViewModel() {

    /**
     * This is built from a MutableStateFlow that is not kept anywhere, so its value never changes
     * for this instance.
     */
    val uiState: StateFlow<UiState>

    /**
     * Channel() has rendezvous capacity: a send completes only when a collector takes the element.
     */
    private val _eventFlow: Channel<Effect>
    /**
     * receiveAsFlow consumes each effect, so every effect reaches exactly one collector.
     */
    val eventFlow: Flow<Effect>

    init {
        val remoteConfigProvider = RemoteConfigProvider.instance
        val userPrefs = App.instance.userPreferences
        val universalMonetizeConfig = remoteConfigProvider.getUniversalMonetizeConfig()
        // Order matters here. welcomeStayClose is checked first, so when both flags are true the
        // result is "stayclose". Null permissions falls through to "privacy".
        val privacyTestOption = when {
            universalMonetizeConfig.permissions?.welcomeStayClose == true -> "stayclose"
            universalMonetizeConfig.permissions?.privacyJoinCircle == true -> "privacy_joincircle"
            else -> "privacy"
        }

        // A missing permissions block leaves both flags false.
        uiState = MutableStateFlow(
            UiState(
                showJoinButton = universalMonetizeConfig.permissions?.privacyJoinCircle ?: false,
                stayCloseWelcome = universalMonetizeConfig.permissions?.welcomeStayClose ?: false,
                isWebUser = userPrefs.isWebToAppUser
            )
        ).asStateFlow()

        _eventFlow = Channel()
        eventFlow = _eventFlow.receiveAsFlow()

        // Sent from init, so it is logged once per view model instance.
        Analytics.send(GetStartedScreenShownEvent(userPrefs.onboardingFlow, privacyTestOption))
    }

    fun onEvent(event: Event) {
        when (event) {
            Event.Close, ContinueEvent -> {
                // Close uses a suspending send inside a coroutine, so it waits until the screen is
                // collecting. The coroutine is cancelled along with viewModelScope.
                viewModelScope.launch(Dispatchers.IO) {
                    _eventFlow.send(Effect.Close)
                }
            }
            // trySend does not suspend and returns at once; its result is not checked.
            Event.OpenPrivacyPolicyLink, PrivacyPolicyEvent -> _eventFlow.trySend(Effect.OpenPrivacyPolicyLink)
            Event.HaveAccount, HaveAccountEvent -> {
                // Only the have-account and join taps are logged to analytics.
                Analytics.send(GetStartedScreenClickedEvent("have account", "permissions"))
                _eventFlow.trySend(Effect.Login)
            }
            Event.JoinCircle, JoinCircleEvent -> {
                Analytics.send(GetStartedScreenClickedEvent("join_circle", "permissions"))
                _eventFlow.trySend(Effect.Join)
            }
            Event.OpenTermsAndConditionsLink, TermsOfUseEvent -> _eventFlow.trySend(Effect.OpenTermsAndConditionsLink)
        }
    }

    /**
     * isLoading and errorMessage are never set by this class and keep their defaults.
     */
    internal data class UiState(
        val isLoading: Boolean = false,
        val isWebUser: Boolean = false,
        @StringRes val errorMessage: Int? = null,
        val showJoinButton: Boolean = false,
        val stayCloseWelcome: Boolean = false,
    )

    internal sealed class Event {
        data object Close : Event()
        data object HaveAccount : Event()
        data object JoinCircle : Event()
        data object OpenPrivacyPolicyLink : Event()
        data object OpenTermsAndConditionsLink : Event()
    }

    internal sealed class Effect {
        data object Close : Effect()
        data object Join : Effect()
        data object Login : Effect()
        data object OpenPrivacyPolicyLink : Effect()
        data object OpenTermsAndConditionsLink : Effect()
    }
}
