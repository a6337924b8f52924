/*
 * Backs a contact-support form. It holds the form in a StateFlow, exposes one-shot effects as a
 * flow read from a channel, and logs an analytics event when created. Sending starts at
 * sendFeedback and goes through sendFeedbackCoroutine. The companion's sendFeedback reaches the
 * private submitFeedback, which packs user, device and billing details into a ticket request for
 * ZendeskService.
 */
package com.brilabex.garvivo.android.support

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.events.Analytics
import analytics.events.AnalyticsEvent
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.network.services.ZendeskService
import billing2.BillingManager
import app.feedback.sendFeedbackCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContactSupportViewModel : ViewModel() {
    sealed class UiEvent {
        data class EmailChanged(val email: String) : UiEvent()
        data class NameChanged(val name: String) : UiEvent()
        data class FeedbackChanged(val feedback: String) : UiEvent()
        object SendClicked : UiEvent()
        object CloseClicked : UiEvent()
        object DismissRequested : UiEvent()
    }

    sealed class Effect

    /**
     * A new form starts with empty fields, both fields marked valid, not loading, and in Input
     * mode.
     */
    data class UiState(
        val email: String = "",
        val name: String = "",
        val feedback: String = "",
        val emailValid: Boolean = true,
        val nameValid: Boolean = true,
        val loading: Boolean = false,
        val state: SupportInputMode = SupportInputMode.Input
    )

    val storageUrl: String = "gs://support-files.example/ContactSupport"
    /**
     * uiState below is a read-only view of this same flow, so both always hold the same value.
     */
    @JvmField val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    @JvmField val eventChannel = channels.EffectChannel<Effect>()
    /**
     * receiveAsFlow hands each effect to only one collector, and an effect is gone once it is
     * read.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    private val session = App.getInstance().userSession
    private val deviceInfo = BillingManager

    init {
        Analytics.logEvent(AnalyticsEvent.FeedbackFormScreenShownEvent())

        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * Passes this instance on to sendFeedbackCoroutine. The companion's sendFeedback is the path
     * from outside the class to the private submitFeedback.
     */
    suspend fun sendFeedback(email: String, name: String, feedback: String) =
        sendFeedbackCoroutine(this, email, name, feedback)

    companion object {
        suspend fun sendFeedback(vm: ContactSupportViewModel, email: String, name: String, feedback: String) =
            vm.submitFeedback(email, name, feedback)
    }

    private suspend fun submitFeedback(email: String, name: String, feedback: String) {
        // Each entry pairs a ticket field id with a text value. If the FcmId preference is
        // missing, the text null is sent, because toString on a null String? returns "null". The
        // billing value reads, for example, premium_true.
        val customFields = listOf(
            ZendeskService.CustomField(360017158240, session.getUser().ID.toString()), //AppUserID
            ZendeskService.CustomField(27958289436050, session.prefs.getString("FcmId", null).toString()), //Devtoken
            ZendeskService.CustomField(
                27958366983826, "premium_${deviceInfo.isPremium()}"
            ), //Billing state
            ZendeskService.CustomField(360017158000, "google_play_fl"), //Billing provider
            ZendeskService.CustomField(
                27958875514898, "6.42.3 (290)"
            ), //App version
            ZendeskService.CustomField(
                27958170105618, "${Build.MODEL} (Android ${Build.VERSION.RELEASE})"
            )  //Device
        )

        val request = ZendeskService.FeedbackRequest(ZendeskService.RequestData(
            requester = ZendeskService.Requester(name = name, email = email),
            subject = feedback.take(50),
            comment = ZendeskService.Comment(body = feedback),
            customFields = customFields
        ))
        // A new service instance is built for each send.
        ZendeskService.Factory.create().sendFeedback(request)
    }
}
