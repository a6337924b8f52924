/*
 * Handles the delete-account screen's view events by changing the view model's state and sending
 * effects on its channel. Toggling confirmation updates the confirmed flag, and Cancel asks to
 * navigate back. Confirm runs a fixed sequence: check the network, mark loading, send the delete
 * request, wipe stored user data except the map viewport, reset web-to-app link state and stop
 * location tracking. It then clears loading and requests the welcome screen. State, channel and
 * preferences are read from the view model on each call.
 */
package com.brilabex.garvivo.android.ui.deleteaccount

import android.content.Intent

import com.google.gson.Gson
import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.data.api.UserDeleteRequest
import com.brilabex.garvivo.android.data.api.UserLoginResponse
import com.brilabex.garvivo.android.GmsLocationService

import analytics.events.AccountDeleteRequestedEvent
import analytics.events.AccountDeletedEvent
import analytics.events.Analytics

import api.ApiClient

import cleanup.AccountDataCleaner

import push.messaging.FcmTokenRegistrar

import app.dispatch5.MemberManager
import app.dispatch5.WebToAppLink

import m0.n_2

import a8.d_2

import kotlinx.coroutines.flow.update

import java.util.ArrayList

class AccountDeleteEventHandler(
    private val viewModel: DeleteAccountViewModel,
) : (DeleteAccountViewModel.ViewEvent) -> Unit {
    override fun invoke(event: DeleteAccountViewModel.ViewEvent) {
        val uiState = viewModel.uiState
        val effectChannel = viewModel.effectChannel
        val userPreferences = viewModel.userPreferences
        
        when (event) {
            is DeleteAccountViewModel.ViewEvent.ConfirmationChanged -> {
                uiState.value = uiState.value.copy(confirmed = event.agreed)
            }
            DeleteAccountViewModel.ViewEvent.Cancel -> {
                effectChannel.trySend(DeleteAccountViewModel.ViewEffect.NavigateBack)
            }
            DeleteAccountViewModel.ViewEvent.Confirm -> {
                Analytics.log(AccountDeleteRequestedEvent)

                // With no network it reports an error and returns before loading is set or
                // anything is cleared, so local data stays intact.
                if (!App.instance.isNetworkAvailable) {
                    val noInternetMessage = App.instance.getString(R.string.no_internet_connection)
                    effectChannel.trySend(DeleteAccountViewModel.ViewEffect.ShowError(noInternetMessage))
                    return
                }

                uiState.update { it.copy(isLoading = true) }

                FcmTokenRegistrar.registerInBackground(App.instance)
                
                val recreateApiClient = ApiClient(App.instance, false)
                recreateApiClient.send(
                    null,
                    UserDeleteRequest(
                        userPreferences.loginResponse.UserHash,
                        MemberManager.ownMemberId
                    )
                )
                
                // Position and zoom are read before the clear and written back after it, so the
                // map viewport survives while every other preference is removed. Zoom falls back
                // to 16 when it is unset.
                val lat = userPreferences.mapCenterLat
                val lng = userPreferences.mapCenterLng
                val zoom = userPreferences.prefs.getFloat("MapZoom", 16f)
                // SharedPreferences apply updates the in-memory values at once, so the writes that
                // follow land after the clear.
                userPreferences.prefs.edit().clear().apply()
                userPreferences.prefs.edit()
                    .putFloat("MapCenterLat", lat.toFloat())
                    .putFloat("MapCenterLng", lng.toFloat())
                    .putFloat("MapZoom", zoom)
                    .apply()
                
                // Gson serialises an empty list to [], which matches the empty location history
                // written below.
                val emptyList = ArrayList<Any>()
                userPreferences.prefs.edit().putString("GeofenceHistory", Gson().toJson(emptyList)).apply()
                
                userPreferences.saveLastGpsSent(null)
                userPreferences.prefs.edit().putString("LocationHistory", "[]").apply()
                
                userPreferences.setLoginResponse(UserLoginResponse())
                userPreferences.prefs.edit().putString("LOGOUT_FROM", "EMAIL").apply()
                userPreferences.setLoginByPhone(false)
                userPreferences.setByPhoneRegistrationName(null)
                
                // Reset any pending web-to-app link state
                WebToAppLink.pendingAction = null
                WebToAppLink.pendingPayload = null
                WebToAppLink.handled = false
                val linkPreferences = WebToAppLink.bridge
                linkPreferences?.setWebToAppToken(null)
                linkPreferences?.setWebToAppEmail(null)
                // The finish flag is reset only when a link bridge exists.
                if (linkPreferences != null) {
                    d_2.t(linkPreferences.prefs, "WEB_TO_APP_FINISH", false)
                }
                
                App.instance.stopService(Intent(App.instance, GmsLocationService::class.java))
                
                AccountDataCleaner.clear(App.instance)
                
                n_2.m()
                
                userPreferences.setLoginByPhone(false)
                userPreferences.setByPhoneRegistrationName(null)
                com.facebook.appevents.h_2.a = null
                
                uiState.update { it.copy(isLoading = false) }
                
                effectChannel.trySend(DeleteAccountViewModel.ViewEffect.NavigateToWelcome)
                
                Analytics.log(AccountDeletedEvent)
            }
        }
    }
}
