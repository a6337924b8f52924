/*
 * Moves the map camera to the location in the given UI state at the given zoom, animating it
 * through the CameraState controller. run() catches any exception from building or animating the
 * update and only logs it, so callers never see it fail.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import com.google.android.gms.maps.CameraUpdateFactory
import debuglog.DebugLogger
import location.toLatLng
import app.map.setters.CameraState

/**
 * @param state - [TwoOtherPlansPaywallViewModel.UiState]
 * @param zoom - map zoom
 * @param cameraController - [CameraState]
 */
class AnimateMapCamera(
    private val state: TwoOtherPlansPaywallViewModel.UiState,
    private val zoom: Float,
    private val cameraController: CameraState
) {

    suspend fun run() {
        try {
            val update = CameraUpdateFactory.newLatLngZoom(
                state.location.toLatLng(),
                zoom
            )
            cameraController.animate(update, 600)
        } catch (e: Exception) {
            DebugLogger.log("OtherPlansWithoutLinksPaywallScreen animate error = $e")
        }
    }
}
