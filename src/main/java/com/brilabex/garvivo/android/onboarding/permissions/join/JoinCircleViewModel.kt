/*
 * Holds the join-circle screen's state and turns user events into analytics calls, UiState
 * changes, one-off effects or a join request. handleEvent is the entry point: it records a click,
 * then sends an effect through the channel, edits UiState, or runs joinCircle on the IO
 * dispatcher. joinCircle sends a FamilyJoinRequest with a JoinRequestCallback, which later writes
 * back into _uiState, _effectFlow and disposables; those members are internal so the callback can
 * reach them. The screen renders from uiState and collects effectFlow for navigation.
 */
package com.brilabex.garvivo.android.onboarding.permissions.join

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.FamilyJoinRequest
import com.brilabex.garvivo.android.utils.UserPreferences
import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import api.ApiClient
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import yr.DebugLogger

class JoinCircleViewModel : ViewModel() {
    /**
     * Holds the Rx subscriptions started by JoinRequestCallback; onCleared clears them so group
     * loading stops with the view model.
     */
    internal val disposables = CompositeDisposable()
    internal val session: UserPreferences = App.context().userPreferences
    internal val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * Default-capacity channel: trySend never suspends, and an effect is delivered only if a
     * collector is receiving at that moment; receiveAsFlow gives each effect to a single
     * collector.
     */
    internal val _effectFlow = Channel<JoinEffect>()
    val effectFlow: Flow<JoinEffect> = _effectFlow.receiveAsFlow()

    /**
     * Records the screen as shown once per view model instance.
     */
    init {
        Analytics.track(AnalyticsEvent.JoinCircleScreenShownEvent("permissions"))
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Sends the join request and returns at once; the outcome arrives later in
     * JoinRequestCallback, and any exception thrown while building or sending the request is shown
     * as a joining error.
     */
    fun joinCircle(groupCode: String) {
        if (App.context().isNetworkAvailable()) {
            try {
                ApiClient(App.context(), false).send(
                    JoinRequestCallback(this),
                    FamilyJoinRequest(session.apiLoginResponse.UserHash, groupCode),
                )
                // Skips the no-internet update below; success state is set only by the callback.
                return
            } catch (e: Exception) {
                DebugLogger.FL_DEBUG_LOGGER.log("ScanQrInviteActivity join error = " + e.message)
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        joining = false,
                        errorMessage = App.context().getString(R.string.joining_error_message),
                    )
                }
                return
            }
        }
        // Reached only when no network is available.
        _uiState.update {
            it.copy(
                isLoading = false,
                joining = false,
                errorMessage = App.context().getString(R.string.no_internet_connection),
            )
        }
    }

    /**
     * Back, submit and scan always record a click; create-circle records it only when online, and
     * the two data-carrying events record nothing.
     */
    fun handleEvent(event: JoinEvent) {
        when (event) {
            BackEvent -> {
                Analytics.track(AnalyticsEvent.JoinCircleScreenClickedEvent("back", "permissions"))
                _effectFlow.trySend(BackEffect)
            }
            SubmitCodeEvent -> {
                Analytics.track(AnalyticsEvent.JoinCircleScreenClickedEvent("submit_code", "permissions"))
                // Reads the typed code when the coroutine runs, so an empty code is sent
                // unchanged.
                viewModelScope.launch(Dispatchers.IO) {
                    joinCircle(_uiState.value.code)
                }
            }
            ScanCodeEvent -> {
                Analytics.track(AnalyticsEvent.JoinCircleScreenClickedEvent("scan_code", "permissions"))
                _effectFlow.trySend(ScanCodeEffect)
            }
            CreateCircleEvent -> {
                if (App.context().isNetworkAvailable()) {
                    Analytics.track(AnalyticsEvent.JoinCircleScreenClickedEvent("create_circle", "permissions"))
                    // Marks loading and clears any old error before asking the screen to move on.
                    _uiState.update { it.copy(isLoading = true, errorMessage = null) }
                    _effectFlow.trySend(CreateCircleEffect)
                } else {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            joining = false,
                            errorMessage = App.context().getString(R.string.no_internet_connection),
                        )
                    }
                }
            }
            is JoinEvent.InputChange -> {
                // Each edit clears the error and loading flags, so a stale message disappears as
                // soon as the user types.
                _uiState.update {
                    it.copy(isLoading = false, joining = false, errorMessage = null, code = event.text)
                }
            }
            is JoinEvent.ScanDataUpdated -> {
                // Joins with the scanned code directly; UiState.code is left unchanged.
                val circleCode = event.circleCode
                viewModelScope.launch(Dispatchers.IO) {
                    joinCircle(circleCode)
                }
            }
        }
    }

    /**
     * One-time navigation commands, carried out by JoinEventCollector.
     */
    sealed class JoinEffect

    sealed class JoinEvent {
        data class InputChange(val text: String) : JoinEvent()

        data class ScanDataUpdated(val circleCode: String) : JoinEvent()
    }

    /**
     * Defaults describe the idle screen: nothing loading, no error and an empty code.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val joining: Boolean = false,
        val errorMessage: String? = null,
        val showJoinButton: Boolean = true,
        val code: String = "",
    )
}
