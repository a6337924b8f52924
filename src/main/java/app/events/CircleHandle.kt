package app.events

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng

/** A circle on the Google map (a zone or an accuracy circle): open removes it, a message moves it. */
class CircleHandle(val circle: Circle) : ChangeListener() {
    override fun onOpen() {
        circle.remove()
    }

    override fun onMessage(message: LatLng2) {
        circle.center = LatLng(message.latitude, message.longitude)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        circle.isVisible = isVisible
    }

    override fun onProgress(progress: Double) {
        circle.radius = progress
    }
}
