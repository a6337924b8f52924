/*
 * Serves as one callback type for three jobs picked by kind. Kinds 0 and 1 set a map camera from a
 * view model's location. Any other kind advances a Compose transition on each frame time. The
 * state field holds the UiState or the Transition, and zoom holds either the zoom level or the
 * duration scale.
 */
package app.premium.paywall

import androidx.compose.animation.core.Transition
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.brilabex.garvivo.android.ui.premium.other.OtherRealMapPaywallViewModel
import com.brilabex.garvivo.android.ui.premium.other.two_plans_with_intro.TwoOtherPlansPaywallViewModel
import z3.toLatLng
import kotlin.math.roundToLong

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class MapCameraInitializer(
    private val state: Any?,
    private val zoom: Float,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val uiState = state as OtherRealMapPaywallViewModel.UiState
                val mapState = param as CameraPositionState
                // Tilt and bearing are both 0, so the camera looks straight down with north up.
                val position = CameraPosition(
                    uiState.location.toLatLng(),
                    zoom,
                    0.0f,
                    0.0f,
                )
                mapState.position = position
                return
            }

            // Same as kind 0, but the location comes from TwoOtherPlansPaywallViewModel's UiState.
            1 -> {
                val uiState = state as TwoOtherPlansPaywallViewModel.UiState
                val mapState = param as CameraPositionState
                val position = CameraPosition(
                    uiState.location.toLatLng(),
                    zoom,
                    0.0f,
                    0.0f,
                )
                mapState.position = position
                return
            }

            else -> {
                // Frame callback of a running transition; zoom holds the animation duration scale here
                val transition = state as Transition<*>
                val time = param as Long
                // Frames that arrive while the transition is seeking are ignored.
                if (!transition.isSeeking) {
                    // Long.MIN_VALUE marks a transition with no start yet, so the first frame
                    // becomes time zero and flags the state as running.
                    if (transition.startTimeNanos == Long.MIN_VALUE) {
                        transition.startTimeNanos = time
                        transition.transitionState.isRunning = true
                    }
                    var playTimeNanos = time - transition.startTimeNanos
                    // Example: a start of 1,000,000 ns, a frame at 3,000,000 ns and a scale of 2
                    // give 2,000,000 elapsed, scaled to 1,000,000. A scale of 0 skips the
                    // division.
                    if (zoom != 0.0f) {
                        playTimeNanos = (playTimeNanos.toDouble() / zoom).roundToLong()
                    }
                    // Only a top-level transition records playTimeNanos here.
                    if (transition.parentTransition == null) {
                        transition.playTimeNanos = playTimeNanos
                    }
                    transition.onFrame(playTimeNanos, zoom == 0.0f)
                }
            }
        }
    }
}
