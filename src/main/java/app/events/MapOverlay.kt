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

    /** Draw order among overlays; higher draws on top. */
    abstract fun setZIndex(zIndex: Float)

    abstract fun setVisible(visible: Boolean)

    /** The same as [setOverlayPosition], under the name the pin views use. */
    fun setPosition(latLng: LatLng2) = setOverlayPosition(latLng)

    /** The view the overlay's icon is drawn from; [refresh] redraws it. */
    var iconView: View? = null

    /** Draws [iconView] into [icon] at its measured size. */
    open fun refresh() {
        val view = iconView ?: return
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) throw IllegalArgumentException("icon view has no size")
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        icon = bitmap
    }
}
