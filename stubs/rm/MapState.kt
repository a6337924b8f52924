// Stand-in for Google Maps Compose under another build's shortened names (rm): a camera position state (c_2), a marker
// state (k2_2), and the tag a map view keeps while composed (w0_2: its component callbacks a and lifecycle observer b).
package rm

import android.content.ComponentCallbacks
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class c_2(@JvmField var position: CameraPosition)

class k2_2(@JvmField var position: LatLng)

class w0_2(@JvmField val a: ComponentCallbacks, @JvmField val b: Observer) {
    /** The map view's lifecycle observer: b is the state the map was last moved to. */
    class Observer {
        @JvmField var b: Lifecycle.State = Lifecycle.State.INITIALIZED

        fun b(state: Lifecycle.State) {
            b = state
        }
    }
}
