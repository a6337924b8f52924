/*
 * Adapts a GoogleMap to the MapController methods by converting the app's LatLng2 and
 * CameraUpdateRequest values through LatLngConverter, calling the map, and wrapping what the map
 * returns in handle objects. moveToCircle turns a radius in meters into a longitude span to fit
 * the camera to, and getZoomLevel runs roughly the reverse sum on the visible region. The listener
 * setters adapt the map's callbacks to the app's function types, turning each clicked LatLng into
 * a LatLng2. No state is kept beside the map, though moveToCircle with a vertical offset briefly
 * moves the camera and then puts it back.
 */
package app.events

import android.os.RemoteException
import androidx.compose.foundation.lazy.layout.t1_2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.dashboard.MapTapHandler
import com.google.android.gms.maps.CameraUpdate
import app.maps.binder.LatLngConverter
import app.transport.ActionDispatcher
import app.transport.ListenerAdapter
import billing.CameraCallback
import camera.CameraMoveListener
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.gms.maps.GoogleMap
import kotlin.math.roundToInt
import kotlin.math.PI

class GoogleMapAdapter(val map: GoogleMap) : MapController() {
    companion object {
        /**
         * Used as the left and right padding in setPadding, so only top and bottom are ever set
         * there.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun moveToCircle(
        lat: Double,
        lng: Double,
        radius: Int,
        animate: Boolean,
        offsetY: Int,
        wide: Boolean
    ) {
        val earthRadiusMeters = 6371009.0
        val zoomCompensation = 0.8f
        val widenFactor = 3
        // Degrees of longitude for radius meters at this latitude, enlarged by dividing by 0.8; at
        // lat 0 with radius 1000 the circumference is about 40,030,228 m, so 1000 * 360 /
        // 40,030,228 ≈ 0.008993, and / 0.8 ≈ 0.01124.
        val offset = radius * 360.0 /
                (Math.cos(Math.toRadians(lat)) * earthRadiusMeters * (2.0 * PI)) /
                zoomCompensation
        // wide triples the half-span on each side, so the 0.01124 example becomes about ±0.0337
        // degrees.
        val boundsWest = LatLng(lat, lng - (offset * if (wide) widenFactor else 1))
        val boundsEast = LatLng(lat, lng + (offset * if (wide) widenFactor else 1))
        val bounds = LatLngBounds(boundsWest, boundsEast)

        // With an offset, the camera is fitted to the bounds first so the projection matches the
        // final view, the center is shifted on screen, and the shifted point's latitude becomes
        // the new center line.
        val latLngBounds = if (offsetY != 0) {
            val clonedCamera = CameraUpdateFactory.newCameraPosition(map.cameraPosition)
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
            val centerPoint = map.projection.toScreenLocation(LatLng(lat, lng))
            // offsetY / 2 is integer division, so an offset of 101 moves the point 50 pixels.
            centerPoint.y = centerPoint.y + offsetY / 2
            val center = map.projection.fromScreenLocation(centerPoint)
            // Restores the saved camera so the temporary fit is undone before the real move or
            // animation below.
            map.moveCamera(clonedCamera)
            // Both corners share one latitude, so the bounds have no height and the fit is set by
            // the longitude span alone.
            LatLngBounds(
                LatLng(center.latitude, boundsWest.longitude),
                LatLng(center.latitude, boundsEast.longitude)
            )
        } else bounds
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 0)
        if (animate) {
            map.animateCamera(cameraUpdate)
        } else {
            map.moveCamera(cameraUpdate)
        }
    }

    /**
     * Fills the options from the arguments plus a fixed 1.0f value and returns the map's circle
     * inside a CircleHandle.
     */
    override fun addCircle2(
        center: LatLng2,
        radius: Double,
        fillColor: Int,
        strokeColor: Int
    ): CircleHandle {
        val options = CircleOptions()
        options.a = LatLngConverter.toLatLng(center)
        options.b = radius
        options.e = fillColor
        options.d = strokeColor
        options.c = 1.0f
        val circle = map.addCircle(options)
        return CircleHandle(circle)
    }

    /**
     * Like addCircle2, but the two colors are fixed and the visible flag is passed through.
     */
    override fun addStyledCircle(
        center: LatLng2,
        radius: Double,
        visible: Boolean
    ): CircleHandle {
        val baseFillColor = 0x070000FF
        val baseStrokeColor = 0x1F0000FF
        val options = CircleOptions()
        options.a = LatLngConverter.toLatLng(center)
        options.b = radius
        options.e = baseFillColor
        options.d = baseStrokeColor
        options.c = 1.0f
        options.g= visible
        val circle = map.addCircle(options)
        return CircleHandle(circle)
    }

    override fun addMarker(markerOptions: SomeMarkerOptions): MarkerHandle {
        val options =MarkerOptions()
        options.a = LatLngConverter.locationToLatLng(markerOptions.position)
        // When anchorU is given, anchorV must be too, or the !! throws a NullPointerException.
        markerOptions.anchorU?.let { u ->
            val v = markerOptions.anchorV!!
            options.e = u
            options.f = v
        }
        markerOptions.flat?.let {
            options.i = it
        }

        val iconResId = markerOptions.iconResId
        // A bitmap icon wins over a resource id; with neither, no icon is set on the options.
        if (markerOptions.icon == null && iconResId != null) {
            options.d = BitmapDescriptorFactory.fromResource(iconResId)
        } else if (markerOptions.icon != null) {
            options.d = BitmapDescriptorFactory.fromBitmap(markerOptions.icon)
        }
        val marker = map.addMarker(options)
        // Throws if the map returns no marker.
        return MarkerHandle(marker!!)
    }

    override fun addPolyline2(
        width: Float,
        color: Int,
        points: ArrayList<LatLng2>
    ): PolylineHandle {
        val options = PolylineOptions()
        for (point in points) {
            val latLng = LatLngConverter.toLatLng(point)
            val pointList = options.a
            // Throws a NullPointerException with this message if the options hold no point list;
            // an empty points list gives a polyline with no points.
            Preconditions.checkNotNull(pointList, "point must not be null.")
            pointList.add(latLng)
        }
        options.b = width
        options.c = color
        val polyline = map.addPolyline(options)
        return PolylineHandle(polyline)
    }

    /**
     * Same as addPolyline2 with a fixed width of 10.0f and points given as varargs.
     */
    override fun addPolylineOf(color: Int, vararg points: LatLng2): PolylineHandle {
        val options =PolylineOptions()
        for (point in points) {
            val latLng = LatLngConverter.toLatLng(point)
            val pointList = options.a
            Preconditions.checkNotNull(pointList, "point must not be null.")
            pointList.add(latLng)
        }
        val width = 10.0f
        options.b = width
        options.c = color
        val polyline = map.addPolyline(options)
        return PolylineHandle(polyline)
    }

    override fun animateCameraUpdate(someCameraUpdate: CameraUpdateRequest) {
        val cameraUpdate = LatLngConverter.toCameraUpdate(someCameraUpdate)
        // A request the converter cannot turn into an update is ignored; otherwise it animates
        // over 2000 ms with no callback.
        cameraUpdate?.let {
            val duration = 2000
            map.animateCamera(it, duration, null)
        }
    }

    override fun animateCameraUpdateWithCallback(
        someCameraUpdate: CameraUpdateRequest,
        callback: CameraCallback
    ) {
        val cameraUpdate = LatLngConverter.toCameraUpdate(someCameraUpdate)
        cameraUpdate?.let { update ->
            val cancelCallback = ListenerAdapter(callback, 5)
            map.animateCameraWithCallback(update, cancelCallback)
        }
    }

    override fun animateCameraPosition(camera: CameraUpdate) {
        map.animateCamera(camera)
    }

    override fun stopAnimation() {
        map.stopAnimation()
    }

    /**
     * Pairs the camera target as a LatLng2 with the position's b value.
     */
    override fun getCameraPosition2(): CameraPositionData {
        val camera = map.cameraPosition
        val position = camera.target
        return CameraPositionData(
            LatLng2(
                position.latitude,
                position.longitude
            ),
            camera.b
        )
    }

    /**
     * Returns a width in meters, not a map zoom level: it averages two absolute longitude
     * differences taken from the visible region and converts degrees to meters at the target's
     * latitude.
     */
    override fun getZoomLevel(wide: Boolean): Int {
        val visibleRegion: VisibleRegion = map.projection.visibleRegion
        val latDelta = Math.abs(visibleRegion.b.longitude - visibleRegion.a.longitude)
        val lngDelta =
            Math.abs(visibleRegion.d.longitude - visibleRegion.c.longitude)
        // Dividing by 3 when wide mirrors the factor of 3 that moveToCircle multiplies the span
        // by.
        val widthFactor = if (wide) 3 else 1
        val angularDistance = (lngDelta + latDelta) / 2.0 / widthFactor

        val cameraPosition = map.cameraPosition
        // Multiplying by 0.8 undoes moveToCircle's division by 0.8; at lat 0 a 0.0225 degree
        // average gives 0.8 * 0.0225 * 111,195 ≈ 2002 m, about the diameter for radius 1000.
        val meters = 0.8f * angularDistance *
                (Math.cos(Math.toRadians(cameraPosition.target.latitude)) * 6371009 * (2.0 * PI)) /
                360.0

        val zoomLevel = meters.roundToInt()
        return zoomLevel
    }

    override fun zoomTo(zoom: Float) {
        map.moveCamera(CameraUpdateFactory.zoomTo(zoom))
    }

    override fun moveCameraUpdate(someCameraUpdate: CameraUpdateRequest) {
        val cameraUpdate = LatLngConverter.toCameraUpdate(someCameraUpdate)
        cameraUpdate?.let {
            map.moveCamera(it)
        }
    }

    override fun moveCameraPosition(camera: CameraUpdate) {
        map.moveCamera(camera)
    }

    override fun getUiSettings(): UiSettingsHandle {
        val settings = map.uiSettings
        return UiSettingsHandle(settings)
    }

    override fun disableScroll() {
        map.uiSettings.setScrollGesturesEnabled(false)
    }

    override fun setMapType(type: MapType) {
        map.setMapType(type.value)
    }

    override fun setOnCameraMoveListener(function: t1_2) {
        // The listener is built once with the value 21, and each camera move calls its onEvent.
        val listener = ActionDispatcher(function, 21)
        map.setOnCameraMoveListener { listener.onEvent() }
    }

    override fun setOnMapLoadedListener(function: () -> Unit) {
        map.setOnMapLoadedCallback { function() }
    }

    override fun setOnCameraMoveStartedListener(function: CameraMoveListener) {
        val moveListener = LongClickAdapter(0, function)
        map.setOnCameraMoveStartedListener(moveListener)
    }

    override fun setOnMapClickListener(function: MapTapHandler) {
        map.setOnMapClickListener { function(LatLng2(it.latitude, it.longitude)) }
    }

    override fun setOnMapLongClickListener(function: (LatLng2) -> Unit) {
        map.setOnMapLongClickListener { function(LatLng2(it.latitude, it.longitude)) }
    }

    override fun setPadding(top: Int, bottom: Int) {
        // GoogleMap.setPadding takes left, top, right, bottom in that order.
        map.setPadding(DEFAULT_VALUE, top, DEFAULT_VALUE, bottom)
    }

    override fun disableGestures() {
        // Turns off rotate, zoom and tilt, and scrolling too. disableTilt leaves rotate and zoom on.
        val settings = map.uiSettings
        settings.setRotateGesturesEnabled(false)
        settings.setZoomGesturesEnabled(false)
        settings.setTiltGesturesEnabled(false)
        settings.setScrollGesturesEnabled(false)
    }

    override fun disableTilt() {
        map.uiSettings.setTiltGesturesEnabled(false)
    }

    override fun clear() {
        map.clear()
    }

    override fun getProjection() = map.projection

    override fun setOnMarkerClickListener(listener: (Any?) -> Any?) {
        // A result that is not a Boolean, null included, becomes false, which lets the map run its
        // default marker click handling.
        map.setOnMarkerClickListener { listener(MarkerHandle(it)) as? Boolean ?: false }
    }

    /**
     * Fits the circle at once, with no vertical offset and no widening.
     */
    override fun moveToCircleNoAnimation(lat: Double, lng: Double, meters: Int) {
        moveToCircle(lat, lng, meters, false, 0, false)
    }
}
