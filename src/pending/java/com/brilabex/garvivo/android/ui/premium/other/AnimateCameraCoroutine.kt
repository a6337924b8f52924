package com.brilabex.garvivo.android.ui.premium.other

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import debug.DebugLogger
import app.maps.binder.LatLngConverter
import logging.logDebugInfo

/**
 * Animates the map camera over 600 ms to the state's location at the given zoom. Any exception,
 * including an interrupted animation, is logged and swallowed.
 */
suspend fun OtherRealMapPaywallViewModel.State.animateCamera(zoom: Float, cameraAnimator: CameraPositionState) = try {
    cameraAnimator.animate(CameraUpdateFactory.newLatLngZoom(LatLngConverter.toLatLng(location), zoom), 600)
} catch (e: Exception) {
    DebugLogger.FL_DEBUG_LOGGER.logDebugInfo("OtherPlansWithoutLinksPaywallScreen animate error = $e")
}
