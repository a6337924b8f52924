/*
 * Keeps the screen state in a StateFlow and sends one-off effects through a channel. onEvent maps
 * each event either to a state change or to an effect, which the fragment's event handler then
 * performs.
 */
package com.brilabex.garvivo.android.permission.jalsano

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

internal class JalsaNoViewModel(
) : ViewModel() {

    sealed class Event
    private val _state = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _state.asStateFlow()

    // ---------------------------------------------------------------------
    // Effects (one-off actions)
    // ---------------------------------------------------------------------
    sealed class Effect
    /**
     * With the default rendezvous capacity, trySend succeeds only while a collector is waiting to
     * receive; otherwise the effect is dropped. receiveAsFlow hands each effect to a single
     * collector.
     */
    private val _effects = Channel<Effect>()
    val effectsFlow: Flow<Effect> = _effects.receiveAsFlow()

    data class UiState(
        val isLoading: Boolean = true,
        val errorMessage: String? = null,
        val isOnboarding: Boolean = false,
        val showAllowLocationScreen: Boolean = false
    )

    fun onEvent(e: Event) {
        when (e) {
            // update applies the copy atomically and leaves the other fields unchanged.
            ShowAllowLocationScreen -> _state.update {
                it.copy(showAllowLocationScreen = true)
            }

            LocationPermissionRequested -> _effects.trySend(RequestLocationPermission)
            PrivacyPolicyRequested -> _effects.trySend(OpenPrivacyPolicy)
        }
    }

}

/**
 * These are the events the screen passes to onEvent. The effects below are what onEvent can emit
 * for the event handler.
 */
internal data object ShowAllowLocationScreen : JalsaNoViewModel.Event()
internal data object LocationPermissionRequested : JalsaNoViewModel.Event()
internal data object PrivacyPolicyRequested : JalsaNoViewModel.Event()

internal data object OpenPrivacyPolicy : JalsaNoViewModel.Effect()
internal data object RequestLocationPermission : JalsaNoViewModel.Effect()
