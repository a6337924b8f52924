/*
 * Declares the abstract surface that a concrete map implementation provides. It covers lifecycle
 * hooks, option setup, camera reads and moves, listener registration, and the creation of
 * polylines, markers and circles, which come back as this package's adapter types. No member has a
 * body, so call order between onCreate, onResume and onPause, and the units of each parameter, are
 * set by implementations.
 */
package app.map

import android.location.Location
import app.camera2.MultiHandler
import app.dashboard.MapEventHandler
import app.dispatch.TaggedDelegate
import okhttp3.internal.http2.g_2
import textactions.DispatchingInvoker

public abstract class MapFactory {
    public abstract fun onCreate()
    public abstract fun setMapOptionsCallback(options: MapOptions, callback: MultiHandler)
    public abstract fun setMapOptions(options: MapOptions)
    public abstract fun updateMapOptions(options: MapOptions)
    /**
     * Returns a CameraPosition2, whose equality compares both target and zoom.
     */
    public abstract fun getCameraPosition2(): CameraPosition2
    public abstract fun moveCamera(update: DispatchingInvoker)
    public abstract fun animateCamera(update: DispatchingInvoker)

    public abstract fun getZoomLevel(convert: Boolean): Int
    public abstract fun setZoom(zoomLevel: Float)
    /**
     * Zoom is taken as an Int here, while setZoom takes a Float.
     */
    public abstract fun animateTo(lat: Double, lon: Double, zoomLevel: Int)
    public abstract fun animateCameraTo(
        lat: Double,
        lon: Double,
        zoomLevel: Int,
        animated: Boolean,
        duration: Int,
        interrupt: Boolean
    )
    public abstract fun setOnMapReadyCallback(callback: (Object?) -> Unit)
    public abstract fun onResume()
    public abstract fun onPause()
    public abstract fun setPadding(padding: Int, padding1: Int)
    /**
     * Polygons are returned as a PolylineAdapter, so callers can only remove them or replace their
     * points.
     */
    public abstract fun addPolygon(strokeColor: Int, vararg points: GeoPoint): PolylineAdapter

    public abstract fun setOnMarkerClickListener(listener: MapType)
    public abstract fun setOnInfoWindowClick(listener: g_2)
    public abstract fun setOnMapLoadedCallback(callback: () -> Unit)
    public abstract fun setOnMapLongClickListener(listener: MapEventHandler)
    public abstract fun clear()
    public abstract fun addPolylineStyled(strokeWidth: Float, color: Int, points: ArrayList<Location>): PolylineAdapter
    public abstract fun addMarker(data: MarkerOptionsData): MarkerAdapter
    /**
     * The returned CircleAdapter can later be moved, resized, hidden or removed.
     */
    public abstract fun addCircleWithBorder(location: GeoPoint, radius: Double, border: Boolean): CircleAdapter
    public abstract fun addCircle2(location: GeoPoint, radius: Double, color: Int, strokeWidth: Int): CircleAdapter
    /**
     * The ProjectionAdapter yields null screen points when it wraps no projection.
     */
    public abstract fun getProjection(): ProjectionAdapter
    public abstract fun setOnCameraMoveListener(listener: TaggedDelegate)

    public companion object {
        public const val DEFAULT_TYPE: Int = 0
    }
}
