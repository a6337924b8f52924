/*
 * Acts as an untyped map callback whose behaviour depends on kind. Kind 0 takes a MapOverlay,
 * finds the pin with that marker, and picks, selects and expands its mappable. Any other kind
 * takes a LatLng2 tap: near a pin while the name prompt is due, it opens phone login in name mode;
 * otherwise it clears the selection and publishes the position.
 */
package app.dashboard

import br.LoginMethod
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.trackybyphone.login.LoginByPhoneActivity
import app.dispatch5.PromptConditions
import app.events.LatLng2
import app.events.MapOverlay
import kotlin.math.abs

class MapTapHandler(private val owner: MemberMapController,
                    private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any = when (kind) {
        KIND_PIN_TAP -> {
            val overlay = value as MapOverlay

            val mappable = owner.pins.values
                .find { it.mapPinView?.marker == overlay }
                ?.let {
                    it.mapPinView?.memberId
                    it.mappable
                }

            if (mappable != null) {
                with(owner.viewModel) {
                    pickEvent.emit(mappable)
                    selectPickable(mappable)
                    expandMember(mappable)
                }
            }
            // Returns true whether or not a pin matched the overlay.
            true
        }

        else -> {
            val latLng = value as LatLng2

            // A tap within 0.05 degrees of a pin counts as a tap on that pin
            val mappable = owner.pins.values
                .filter { it.mapPinView?.marker != null }
                .find {
                    val marker = it.mapPinView?.marker
                    // Both axes must be within 0.05 degrees: a marker at latitude 10.00 matches a
                    // tap at 10.04 but not one at 10.06. The first match in pins order wins, not
                    // the closest one.
                    abs(marker!!.position.latitude - latLng.latitude) < 0.05 && abs(marker.position.longitude - latLng.longitude) < 0.05
                }
                ?.mappable

            if (mappable != null && PromptConditions.shouldShowNamePrompt()) {
                with(owner) {
                    val intent = LoginByPhoneActivity.createIntent(activity as BaseActivity, LoginMethod.NAME)
                    (activity as BaseActivity).startActivity(intent)
                }
            } else {
                with(owner) {
                    clearSelection(0)
                    latLngLive.emit(latLng)
                }
            }
            Unit
        }
    }

    private companion object {
        const val KIND_PIN_TAP = 0
    }
}
