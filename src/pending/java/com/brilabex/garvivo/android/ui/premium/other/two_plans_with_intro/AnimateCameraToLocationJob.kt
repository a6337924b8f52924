/*
 * Builds a camera update aimed at the UI state's location at the given zoom and hands it, with
 * 600, to the camera state's a call.
 */
package com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro

import com.google.android.gms.maps.CameraUpdateFactory
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel.UiState
import logging.Logger
import maps.toLatLngLiteral

internal suspend fun animateCameraToLocation(
    state: UiState,
    zoom: Float,
    camera: com.google.maps.android.compose.CameraPositionState,
) {
    // Any exception from location conversion or the camera call is logged and not rethrown.
    try {
        // A failed conversion skips the camera call entirely.
        val latLng = state.location.toLatLngLiteral()
        camera.a(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 600)
    } catch (e: Exception) {
        // The message embeds the exception's toString, so no stack trace is logged.
        Logger.e("OtherPlansWithoutLinksPaywallScreen animate error = $e")
    }
}
