/*
 * Drives the onboarding invite screen: on creation it either turns the selected group's existing
 * code into a QR image or first asks the server to enable a code for that group, reloads groups
 * and then builds the QR. Screen data lives in a StateFlow of UiState, while one-off navigation
 * and feedback go out as effects through a channel. onEvent logs analytics, advances the session's
 * onboarding screen counter and triggers decideNextStep. decideNextStep picks the destination from
 * the referer, a remote config flag, premium status, a stored preference and location permission.
 */
package com.brilabex.garvivo.android.onboarding.invite

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch5.GroupManager
import app.dispatch5.MemberManager
import app.invite2.InviteLinkGenerator
import app.onboarding.ApiResponseHandler
import logging.logDebug
import app.util.AppHelpers
import analytics.events.Analytics
import analytics.events.InviteScreenShownEvent
import analytics.events.InviteSource
import analytics.events.OnboardingScreenClickedEvent
import api.ApiClient
import billing2.BillingManager
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.data.api.FamilyEnableCodeRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.data.model.MemberGroup
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import profile.DefaultNameProvider
import tasks.awaitCompletion
import kotlin.coroutines.resume

class InviteViewModel : ViewModel() {

    /**
     * isLoading starts true, so the screen shows loading until a QR bitmap arrives or the
     * share-code request finishes.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val qrCode: Bitmap? = null,
        val errorMessage: String? = null,
        val shareCode: String? = null,
        val error: String? = null,
        val inviteSent: Boolean = false,
        val referer: InviteSource? = null,
    )

    sealed class UiEvent {
        data class UpdateReferer(val referer: InviteSource) : UiEvent()
        object Continue : UiEvent()
        object SendInvite : UiEvent()
        object DecideNextStep : UiEvent()
    }

    sealed class UiEffect {
        object InviteSent: UiEffect()
        object ShowUpsell: UiEffect()
        object NavigateToGroups: UiEffect()
        object NavigateToMap: UiEffect()
        object RequestLocationPermission: UiEffect()
    }

    private val settings = App.instance.userSession
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()


    /**
     * Effects are exposed with receiveAsFlow, so each effect is delivered to one collector;
     * trySend does not suspend the caller.
     */
    private val effectChannel = Channel<UiEffect>()
    val effects = effectChannel.receiveAsFlow()

    init {
        Analytics.track(InviteScreenShownEvent.instance)
        logDebug("loadShareCode")
        val group = GroupManager.getSelectedGroup()
        // A group that already has a code skips the server request; a missing group or code goes
        // through loadShareCodeAction, which requests a code and then builds the QR.
        if (group?.code != null) {
            viewModelScope.launch(Dispatchers.IO) {
                loadQrCodeAction()
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                loadShareCodeAction(group)
            }
        }
    }

    /**
     * Example: referer unset counts as ONBOARDING; with the upsell config enabled, premium true
     * and "upsell_shown" false, only ShowUpsell is sent. Any referer other than the two onboarding
     * sources goes straight to NavigateToGroups.
     */
    fun decideNextStep() {
        val remoteConfig = RemoteConfigProvider.getInstance()
        val remoteConfiguration = remoteConfig.getInAppUpsellOnboardingConfig()
        val referer = _uiState.value.referer ?: InviteSource.ONBOARDING
        if (referer == InviteSource.ONBOARDING || referer == InviteSource.PERMISSIONS_ONBOARDING) {
            if (remoteConfiguration.enabled && BillingManager.isPremium()) {
                val upsellShown =
                    settings.prefs.getBoolean("upsell_shown", false)
                if (!upsellShown) {
                    effectChannel.trySend(UiEffect.ShowUpsell)
                    return
                }
            }
            // Reached when the upsell branch did not return, so an onboarding referer always ends
            // in either the map or a permission request.
            if (AppHelpers.hasLocationPermission(App.instance)) {
                effectChannel.trySend(UiEffect.NavigateToMap)
            } else {
                effectChannel.trySend(UiEffect.RequestLocationPermission)
            }
        } else {
            effectChannel.trySend(UiEffect.NavigateToGroups)
        }
    }

    fun onEvent(event: UiEvent){
        when(event){
            is UiEvent.UpdateReferer -> _uiState.update { it.copy(referer = event.referer) }
            UiEvent.Continue, DoneAction -> {
                val page = settings.onboardingScreen
                val flow = settings.onboardingFlow
                val analyticsEvent =
                    OnboardingScreenClickedEvent(page, flow, "done", "null", "null", "invite")
                // The counter is read into the analytics event before it is incremented, so the
                // event reports the screen the user clicked on.
                settings.incrementOnboardingScreen()
                Analytics.track(analyticsEvent)
                decideNextStep()
            }
            UiEvent.SendInvite, ShareCodeClickAction -> {
                val page = settings.onboardingScreen
                val flow = settings.onboardingFlow
                val analyticsEvent =
                    OnboardingScreenClickedEvent(page, flow, "send invite", "null", "null", "invite")
                // inviteSent becomes true below, so only the first send advances the onboarding
                // counter; repeated sends still log analytics and emit InviteSent.
                if (!_uiState.value.inviteSent) {
                    settings.incrementOnboardingScreen()
                }
                Analytics.track(analyticsEvent)
                effectChannel.trySend(UiEffect.InviteSent)
                _uiState.update { it.copy(inviteSent = true) }
            }
            UiEvent.DecideNextStep, LaterAction -> decideNextStep()
        }
    }

    private suspend fun loadQrCodeAction() {
        val group = GroupManager.getSelectedGroup()
        logDebug("loadQrCode group $group")
        logDebug("loadQrCode group.code ${group?.code}")
        val memberId = MemberManager.ownMemberId
        val member = MemberManager.getOwnMember()
        val memberName = member?.name ?: DefaultNameProvider.getDefaultName()
        val code = group?.code

        // Suspends until the invite link for the share code has been generated
        suspendCancellableCoroutine<Unit> { continuation ->
            if (!code.isNullOrBlank()) {
                InviteLinkGenerator.generateInviteLink(
                    code,
                    memberId,
                    memberName,
                ) {
                    continuation.resume(Unit)
                }
            } else {
                continuation.resume(Unit)
            }
        }
        _uiState.update { it.copy(shareCode = group?.code ?: "") }
        if (!code.isNullOrBlank()) {
            // The link is read from the generator's stored value after its callback has run, which
            // is why the QR step follows the suspension.
            val inviteLink = InviteLinkGenerator.inviteLink
            val bitmap = generateQr(inviteLink)
            if (bitmap != null) {
            _uiState.update { it.copy(qrCode = bitmap, isLoading = false) }
            }
        }
    }

    /**
     * Encodes the link as a 600 by 600 QR matrix and copies it pixel by pixel into an RGB_565
     * bitmap, black for set modules and white otherwise; any encoding exception is logged and
     * yields null.
     */
    private fun generateQr(inviteLink: String): Bitmap? {
        logDebug("generateQr")
        val text = inviteLink
        val writer = QRCodeWriter()
        try {
            val bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, 600, 600)
            val width = bitMatrix.width
            val height = bitMatrix.height
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bmp.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                }
            }
            return bmp
        } catch (exception: Exception) {
            logDebug("generateQr error: ${exception.message}")
        }
        return null
    }

    private suspend fun loadShareCodeAction(group: MemberGroup?) {
        _uiState.update { it.copy(isLoading = true) }
        try {
            // The request is bridged to a coroutine through ApiResponseHandler holding the
            // continuation, so a failed response surfaces here as an exception caught below. A
            // null group throws on group!! before anything is sent and also lands in the catch
            // block.
            val resp = suspendCancellableCoroutine<UserLoginResponse> { continuation ->
                ApiClient(App.instance, false).send(
                    ApiResponseHandler(continuation),
                    FamilyEnableCodeRequest(
                        settings.loginResponse.UserHash,
                        group!!.id,
                        true
                    )
                )
            }
            // The response is treated as a fresh login, and its group list is reloaded and awaited
            // so that getSelectedGroup in loadQrCodeAction can see the newly enabled code.
            App.instance.onLoginSuccess(resp)
            val groups = GroupManager.loadGroups(resp.Groups)
            awaitCompletion(groups)
            // QR generation runs in a separate coroutine, so the finally block clears isLoading
            // before the QR is ready; loadQrCodeAction sets it false again once a bitmap exists.
            viewModelScope.launch(Dispatchers.IO) {
                loadQrCodeAction()
            }
        } catch (e: Exception) {
            logDebug("loadShareCode error: ${e.message}")
            // Falls back to the exception's string form when it has no message, so errorMessage is
            // never null after a failure.
            _uiState.update { it.copy(errorMessage = e.message ?: e.toString()) }
        } finally {
            _uiState.update { it.copy(isLoading = false) }
        }
    }
}
