package app.events

import camera.CameraMoveListener
import com.google.android.gms.maps.GoogleMap

/** Hands the Google map's camera-move-started event on to the app's listener. */
class LongClickAdapter(val kind: Int, val listener: CameraMoveListener) : GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        listener.onCameraMoveStarted(reason)
    }
}
