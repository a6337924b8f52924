/*
 * Wraps one Google Maps Marker as a MapOverlay: position, rotation, alpha, z-index and visibility
 * are read from and written to the marker, converting between LatLng2 and the Maps LatLng.
 * Clickability and the info-window view are only kept in fields, not passed to the marker.
 */
package app.events

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/** A marker on the Google map as the app's map overlay; the view of a pin is kept as its info window. */
class MarkerHandle(val marker: Marker) : MapOverlay() {
    private var windowView: View? = null
    private var clickableFlag = true

    override val key: String get() = marker.id
    override val position: LatLng2 get() = marker.position.let { LatLng2(it.latitude, it.longitude) }
    override val isVisible: Boolean get() = marker.isVisible

    override fun setRotation(rotation: Float) {
        marker.rotation = rotation
    }

    override fun setOverlayPosition(latLng: LatLng2) {
        marker.position = LatLng(latLng.latitude, latLng.longitude)
    }

    override fun setClickable(clickable: Boolean) {
        clickableFlag = clickable
    }

    override fun setInfoWindowView(view: View) {
        windowView = view
    }

    override fun showInfoWindow() {
        // Only redraws the stored view; when no view has been set, nothing happens.
        windowView?.invalidate()
    }

    override fun setAlpha(alpha: Float) {
        marker.alpha = alpha
    }

    override fun remove() {
        marker.remove()
    }

    override fun setZIndex(zIndex: Float) {
        marker.zIndex = zIndex
    }

    override fun setVisible(visible: Boolean) {
        marker.isVisible = visible
    }

    /**
     * The base refresh runs first; afterwards a non-null icon is turned into a bitmap descriptor
     * and set on the marker.
     */
    override fun refresh() {
        super.refresh()
        icon?.let { marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(it)) }
    }
}
