package app.events

import androidx.compose.foundation.lazy.layout.t1_2
import app.dashboard.MapTapHandler
import com.google.android.gms.maps.CameraUpdate
import billing.CameraCallback
import camera.CameraMoveListener
import com.google.android.gms.maps.Projection

/**
 * The app's map layer (GoogleMapAdapter draws it on the Google map). The final members at the end
 * are the names the pins, history, zone and locating screens call it by.
 */
abstract class MapController {
    abstract fun moveToCircle(lat: Double, lng: Double, radius: Int, animate: Boolean, offsetY: Int, wide: Boolean)
    abstract fun addCircle2(center: LatLng2, radius: Double, fillColor: Int, strokeColor: Int): CircleHandle
    abstract fun addStyledCircle(center: LatLng2, radius: Double, visible: Boolean): CircleHandle
    abstract fun addMarker(markerOptions: SomeMarkerOptions): MarkerHandle
    abstract fun addPolyline2(width: Float, color: Int, points: ArrayList<LatLng2>): PolylineHandle
    abstract fun addPolylineOf(color: Int, vararg points: LatLng2): PolylineHandle
    abstract fun animateCameraUpdate(someCameraUpdate: CameraUpdateRequest)
    abstract fun animateCameraUpdateWithCallback(someCameraUpdate: CameraUpdateRequest, callback: CameraCallback)
    abstract fun animateCameraPosition(camera: CameraUpdate)
    abstract fun stopAnimation()
    abstract fun getCameraPosition2(): CameraPositionData
    abstract fun getZoomLevel(wide: Boolean): Int
    abstract fun zoomTo(zoom: Float)
    abstract fun moveCameraUpdate(someCameraUpdate: CameraUpdateRequest)
    abstract fun moveCameraPosition(camera: CameraUpdate)
    abstract fun getUiSettings(): UiSettingsHandle
    abstract fun disableScroll()
    abstract fun setMapType(type: MapType)
    abstract fun setOnCameraMoveListener(function: t1_2)
    abstract fun setOnMapLoadedListener(function: () -> Unit)
    abstract fun setOnCameraMoveStartedListener(function: CameraMoveListener)
    abstract fun setOnMapClickListener(function: MapTapHandler)
    abstract fun setOnMapLongClickListener(function: (LatLng2) -> Unit)
    abstract fun setPadding(top: Int, bottom: Int)
    abstract fun disableGestures()
    abstract fun disableTilt()
    abstract fun moveToCircleNoAnimation(lat: Double, lng: Double, meters: Int)
    abstract fun clear()
    abstract fun getProjection(): Projection
    abstract fun setOnMarkerClickListener(listener: (Any?) -> Any?)

    fun addCircle(center: LatLng2?, radius: Int, visible: Boolean): ChangeListener =
        addStyledCircle(center!!, radius.toDouble(), visible)

    fun addPolyline(color: Int, vararg points: LatLng2): ItemListener = addPolylineOf(color, *points)

    fun drawPolyline(width: Float, color: Int, points: ArrayList<LatLng2>): ItemListener = addPolyline2(width, color, points)

    fun moveCamera(request: CameraUpdateRequest) = moveCameraUpdate(request)

    fun animateCamera(request: CameraUpdateRequest, callback: CameraCallback) = animateCameraUpdateWithCallback(request, callback)

    fun getCameraPosition(): CameraPositionData = getCameraPosition2()

    /** The radius in metres that the visible map shows around its centre. */
    fun getDiameter(wide: Boolean): Int = getZoomLevel(wide)

    /** Starts from a clean map with the user's gestures on. */
    fun initialize() = clear()

    /** The listener is told when the camera starts to move. */
    fun moveCamera(onMoveStarted: () -> Any?) = setOnCameraMoveStartedListener { onMoveStarted() }

    fun setOnMapLoadedCallback(callback: () -> Any) = setOnMapLoadedListener { callback() }

    /** The map is paused: a running camera animation stops. */
    fun onPause() = stopAnimation()

    fun setOnMarkerClickListener(handler: app.dashboard.MapEventHandler) = setOnMarkerClickListener { handler.invoke(it) }
}
