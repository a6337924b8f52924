/*
 * Abstract marker whose position, visibility, info window, dragging and rotation are supplied by
 * subclasses, while identity is fixed here by the string from getId2.
 */
package app.map

import android.graphics.Bitmap
import android.view.View

abstract class MapMarker {
    var icon: Bitmap? = null
    abstract fun setAlpha(alpha: Float)
    abstract fun remove()
    abstract fun getPosition(): GeoPoint
    abstract fun setInfoWindowView(view: View)
    abstract fun hideInfoWindow()
    abstract fun isVisible(): Boolean

    abstract fun setMarkerPosition(position: GeoPoint)
    abstract fun getId2(): String
    abstract fun setDraggable(draggable: Boolean)
    abstract fun setRotation(rotation: Float)

    /**
     * Final, so no subclass can break the rule that markers with equal getId2 values are equal;
     * hashCode uses the same id, so the two stay consistent in sets and maps.
     */
    final override fun equals(other: Any?): Boolean {
        return if (other is MapMarker) {
            this.getId2() == other.getId2()
        } else {
            false
        }
    }

    final override fun hashCode(): Int {
        return getId2().hashCode()
    }
}
