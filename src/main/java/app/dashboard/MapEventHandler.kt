/*
 * Turns marker taps and map long presses into controller actions. A marker tap finds the pin whose
 * view owns that marker, then selects and expands its mappable in the view model. A long press
 * looks for any pin within 0.05 degrees of the point. If it finds one and phone login is enabled,
 * it opens the phone login screen. Otherwise it clears the focused member and emits the position
 * on the controller's lazily created map-state stream.
 */
package app.dashboard

import app.background.FeatureFlags
import br.LoginMethod
import app.events.LatLng2
import app.events.MarkerHandle as MapMarker
import dashboardmap.MapPin
import app.model.EventStream
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity

/**
 * A single handler class serves both map callbacks; kind picks the branch, and p1 must be a
 * MapMarker for kind 0 or a LatLng2 otherwise, or the cast throws.
 */
class MapEventHandler(
    val owner: MemberMapController,
    val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    // kind 0 handles a marker click, any other kind a click on the map
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val marker = p1 as MapMarker
                var tappedMapPin: MapPin? = null
                // This is a linear search by marker equality in which the first match wins. A
                // marker that belongs to no pin leaves the result null, and nothing is selected.
                for (pin in owner.pins.values) {
                    val view = pin.mapPinView
                    if (view?.marker == marker) {
                        tappedMapPin = pin
                        break
                    }
                }
                if (tappedMapPin != null) {
                    val vm = owner.viewModel
                    val mappable = tappedMapPin.mappable
                    val view = tappedMapPin.mapPinView
                    view?.memberId
                    vm.selectPickableDefault(mappable)
                    vm.expandMember(mappable)
                }
                // True is returned whether or not a pin matched.
                return true
            }
            else -> {
                val latLng = p1 as LatLng2
                var tappedMapPin: MapPin? = null
                for (pin in owner.pins.values) {
                    val view = pin.mapPinView
                    // Pins without a view or marker are skipped instead of ending the search.
                    val pos = view?.marker?.position ?: continue
                    // Each axis is tested on its own, so the match area is a box rather than a
                    // circle. For example, a pin at (10.00, 20.00) matches a press at (10.04,
                    // 19.96) but not one at (10.06, 20.00).
                    if (kotlin.math.abs(pos.latitude - latLng.latitude) < 0.05 &&
                        kotlin.math.abs(pos.longitude - latLng.longitude) < 0.05
                    ) {
                        tappedMapPin = pin
                        break
                    }
                }
                // refreshMember(0L) sets memberId to 0 when a group is selected and focuses no
                // member. The LatLng2 is then emitted, which creates the stream on first use.
                if (tappedMapPin != null && FeatureFlags.isPhoneLogin()) {
                    // The cast requires the controller's context to be a BaseActivity; any other
                    // context throws here.
                    val activity = owner.context as BaseActivity
                    activity.startActivity(LoginByPhoneActivity.createIntent(activity, LoginMethod.NAME))
                } else {
                    owner.refreshMember(0L)
                    (owner.mapState.value as EventStream).emit(latLng)
                }
                return Unit
            }
        }
    }
}
