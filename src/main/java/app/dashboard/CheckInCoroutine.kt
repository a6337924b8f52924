/*
 * Performs a check-in or alarm for the current user. It looks up a street address for the optional
 * location and stores it on the view model. It then starts the SOS phone-call check on the IO
 * dispatcher and sends a CheckInRequest through ApiClient. The class is itself a suspend lambda,
 * so it can be passed directly as the block of a coroutine launch.
 */
package app.dashboard

import android.location.Location
import analytics.events.Analytics
import analytics.events.SosConfirmedEvent
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.dispatch5.GroupManager
import app.dispatch5.LocationUtils
import app.dispatch5.MemberManager
import app.location.LocationSender
import app.ui.logDebug
import com.brilabex.garvivo.android.data.api.CheckInRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class CheckInCoroutine(
    val location: Location?,
    val viewModel: MapViewModel,
    val isAlarm: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.run {
            // A failed address lookup is logged and becomes a null address instead of stopping the
            // check-in. A null location also yields null.
            val address = try {
                location?.let {
                    LocationUtils.getAddress(it.latitude, it.longitude)
                }
            } catch (e: Exception) {
                Logger.Default.log("OnCheckinClicked  %s", e.message)
                logDebug("OnCheckinClicked  ${e.message}")
                null
            }

            checkInAddress = address

            // This launch is not awaited, so the SOS call check runs at the same time as the
            // request below. Inside run, this refers to the view model.
            viewModelScope.launch(Dispatchers.IO, block = SosPhoneCallCoroutine(this))

            if (isAlert) {
                Analytics.track(SosConfirmedEvent)
            }

            // Missing location data falls back to 0.0 coordinates, the current clock and zero
            // accuracy. Time is sent in whole seconds, so 90500 ms becomes 90, and an accuracy of
            // 12.7 is truncated to 12. getContext() must return non-null here or the !! throws.
            ApiClient(contextStrings.getContext()!!, false).send(
                this,
                CheckInRequest(
                    MemberManager.ownUserHash,
                    GroupManager.selectedGroupId,
                    if (isAlarm) CheckInRequest.CheckInType.ALARM else CheckInRequest.CheckInType.CHECK_IN,
                    location?.latitude ?: 0.0,
                    location?.longitude ?: 0.0,
                    (location?.time ?: System.currentTimeMillis()) / 1000,
                    location?.accuracy?.toLong() ?: 0,
                    checkInAddress ?: "",
                    LocationSender.getLocationStatus(contextStrings.getContext()!!)
                )
            )
        }
    }
}
