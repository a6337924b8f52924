/*
 * Holds the account-deletion screen's state as an immutable UiState inside a MutableStateFlow,
 * exposed read-only as state, and sends one-off ViewEffect values through a Channel exposed as
 * effects. On creation it logs an analytics event and sets cancelSub from the user session's
 * web-to-app flag. ViewEvent lists the inputs the screen can report.
 */
package com.brilabex.garvivo.android.ui.deleteaccount

import androidx.lifecycle.ViewModel

import analytics.events.Analytics
import analytics.events.DeleteAccountEvent

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.UserPreferences

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class DeleteAccountViewModel : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Read from the App singleton when the view model is constructed.
     */
    val userPreferences: UserPreferences = App.instance.userSession

    val uiState = MutableStateFlow(
        UiState(),
    )
    val state: StateFlow<UiState> = uiState.asStateFlow()

    /**
     * Unlike state, effects are not replayed: each sent effect is delivered to one collector, and
     * with the default rendezvous capacity a send suspends until it is received.
     */
    val effectChannel = Channel<ViewEffect>()
    val effects: Flow<ViewEffect> = effectChannel.receiveAsFlow()

    init {
        Analytics.logEvent(DeleteAccountEvent)
        // update applies the copy atomically; isLoading and confirmed keep their defaults.
        uiState.update {
            it.copy(
                cancelSub = userPreferences.isWebToAppUser,
            )
        }
    }

    override fun onCleared() {
        // Disposes any Rx subscriptions added to the composite when the view model is destroyed.
        disposables.clear()
    }

    data class UiState(
        val isLoading: Boolean = false,
        val confirmed: Boolean = false,
        val cancelSub: Boolean = false,
    )

    sealed class ViewEvent {
        data class ConfirmationChanged(val agreed: Boolean) : ViewEvent()
        object Cancel : ViewEvent()
        object Confirm : ViewEvent()
    }

    sealed class ViewEffect {
        data class ShowError(val errorMessage: String) : ViewEffect()
        object NavigateBack : ViewEffect()
        object NavigateToWelcome : ViewEffect()
    }
}
