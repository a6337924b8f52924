package app.events

import android.graphics.Bitmap
import android.view.View

abstract class MapOverlay {
    abstract val key: String
    abstract val position: LatLng2
    abstract val isVisible: Boolean
    var icon: Bitmap? = null
    abstract fun setRotation(rotation: Float)
    abstract fun setOverlayPosition(latLng: LatLng2)
    abstract fun setClickable(clickable: Boolean)
    abstract fun setInfoWindowView(view: View)
    abstract fun showInfoWindow()
    abstract fun setAlpha(alpha: Float)
    abstract fun remove()

    /**
     * Equality uses key alone, so overlays with the same key are equal whatever their position or
     * icon. Both methods are final so subclasses keep equals and hashCode consistent.
     */
    final override fun equals(other: Any?): Boolean {
        return if (other is MapOverlay) key == other.key else false
    }

    final override fun hashCode(): Int {
        return key.hashCode()
    }
}
