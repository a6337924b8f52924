/*
 * Turns UI events into state changes and effects for ContactSupportViewModel, writing its mutable
 * state and effect channel directly. Editing the name or email resets that field's validity flag
 * to true, so an error clears as soon as the user types. Sending validates the email and name,
 * then either sets loading and starts sendFeedback on the IO dispatcher or records which fields
 * failed.
 */
package com.brilabex.garvivo.android.support

import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.brilabex.garvivo.android.support.ContactSupportViewModel.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ContactSupportEventHandler(private val receiver: ContactSupportViewModel) : (ContactSupportViewModel.UiEvent) -> Unit {

    override fun invoke(event: ContactSupportViewModel.UiEvent) {
        val eventChannel = receiver.eventChannel
        val state = receiver.mutableUiState
        when (event) {
            is UiEvent.NameChanged -> {
                state.update { it.copy(name = event.name, nameValid = true) }
            }
            is UiEvent.EmailChanged -> {
                state.update { it.copy(email = event.email, emailValid = true) }
            }
            is UiEvent.FeedbackChanged -> {
                state.update { it.copy(feedback = event.feedback) }
            }
            UiEvent.SendClicked -> {
                Analytics.track(AnalyticsEvent.FeedbackFormScreenClickedEvent("send"))
                val email = state.value.email
                val username = state.value.name
                val feedback = state.value.feedback
                val emailValid = Patterns.EMAIL_ADDRESS.matcher(email).matches()
                // The name must be 1 to 49 characters, so both "" and a 50-character name fail.
                val nameValid = username.isNotEmpty() && username.length < 50
                // Feedback is not checked, so empty feedback can still be sent.
                if (emailValid && nameValid) {
                    // Loading is set before the launch so the UI shows it while sendFeedback runs
                    // off the main thread.
                    state.update { it.copy(loading = true) }
                    receiver.viewModelScope.launch(Dispatchers.IO) { receiver.sendFeedback(email, username, feedback) }
                } else {
                    // Writes both flags, so a field that is now valid also clears its error.
                    state.update { it.copy(emailValid = emailValid, nameValid = nameValid) }
                }
            }
            UiEvent.CloseClicked -> {
                Analytics.track(AnalyticsEvent.FeedbackFormScreenClickedEvent("close"))
                // trySend does not suspend, and if the channel cannot take the effect it is
                // dropped.
                eventChannel.trySend(CloseDialog)
            }
            UiEvent.DismissRequested -> {
                eventChannel.trySend(CloseDialog)
            }
        }.let { }
    }

}
