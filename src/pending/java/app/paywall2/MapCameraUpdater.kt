/*
 * Serves as three callbacks, chosen by kind. Kinds 0 and 1 move a map camera to the UI state's
 * location at targetZoom, and each casts state to a different paywall view model's UiState. Any
 * other kind advances a transition from a frame time. Pairing each kind with the matching state
 * and value types is a precondition, because a mismatch throws ClassCastException.
 */
package app.paywall2

import animation.TransitionDriver
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoPlansWithIntroViewModel
import app.maps.binder.LatLngConverter
import numbers.Rounding

class MapCameraUpdater(
    @JvmField val state: Any,
    @JvmField val targetZoom: Float,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val uiState = state as OtherRealMapPaywallViewModel.UiState
                val cameraState = value as CameraPositionState
                cameraState.position = CameraPosition.fromLatLngZoom(LatLngConverter.toLatLng(uiState.location), targetZoom)
            }
            1 -> {
                val uiState = state as TwoPlansWithIntroViewModel.UiState
                val cameraState = value as CameraPositionState
                cameraState.position = CameraPosition.fromLatLngZoom(LatLngConverter.toLatLng(uiState.location), targetZoom)
            }
            else -> {
                // Frame callback of a transition; here targetZoom carries the duration scale.
                val transition = state as TransitionDriver
                val time = value as Long
                // Frames that arrive while seeking are ignored.
                if (!transition.isSeeking()) {
                    // Long.MIN_VALUE means no start time has been set yet, so the first frame sets
                    // the start time and marks the transition running.
                    if (transition.startTime.longValue == Long.MIN_VALUE) {
                        transition.startTime.longValue = time
                        transition.transitionState.isRunning.value = true
                    }
                    var playTime = time - transition.startTime.longValue
                    // A nonzero scale divides the elapsed time: 1000 elapsed with a scale of 2
                    // gives 500. A zero scale skips the division, and onFrame is told that the
                    // scale is zero.
                    if (targetZoom != 0f) {
                        playTime = Rounding.round(playTime.toDouble() / targetZoom)
                    }
                    // Only a transition without a parent stores the play time itself.
                    if (transition.parent == null) {
                        transition.playTime.longValue = playTime
                    }
                    transition.onFrame(playTime, targetZoom == 0f)
                }
            }
        }
    }
}
