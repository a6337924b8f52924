/*
 * Implements MapFactory on a single MapWrapper, and every override ends in a call on that wrapper.
 * App types such as GeoPoint, SomeMarkerOptions and MapOptions are converted into the map
 * library's options and camera updates, and results are wrapped in CircleAdapter, MarkerAdapter,
 * PolylineAdapter or ProjectionAdapter. Listener setters wrap the caller's function in an adapter
 * object before registering it. animateCamera turns a metre distance into a longitude half-width
 * using the circumference at a latitude, and getZoomLevel applies the same factor the other way.
 * Reading the visible region, setting zoom and one UI setting send binder parcels on a delegate
 * directly, rethrowing RemoteException as RemoteRuntimeException.
 */
package app.map

import android.os.RemoteException
import app.callbacks.LoadedCallbackAdapter
import app.camera2.MultiHandler
import app.dashboard.MapEventHandler
import textactions.DispatchingInvoker
import app.handlers.ReadyCallbackAdapter
import app.login.invite.MultiCallback
import app.map.setters.LongClickAdapter
import app.map.setters.SettingsAdapter
import com.google.android.gms.common.internal.p0_2
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.VisibleRegion
import device.DeviceInfo
import location.LocationUtils
import app.dispatch.TaggedDelegate
import maps.core.MapWrapper
import maps.delegate.MapDelegate
import maps.delegate.ServiceTarget
import maps.internal.BitmapDescriptor
import maps.internal.RemoteRuntimeException
import maps.wrapper.ObjectWrapperFactory
import mathutil.Rounding
import okhttp3.internal.http2.g_2
import kotlin.math.PI
import kotlin.math.cos

class MapAdapter(val map: MapWrapper) : MapFactory() {
    override fun animateCamera(
        lat: Double,
        lng: Double,
        zoom: Int,
        includeOffset: Boolean,
        duration: Int,
        reversed: Boolean
    ) {
        // zoom is treated as metres: zoom * 360 divided by the circumference of the latitude
        // circle gives degrees of longitude. For example, zoom 100 at latitude 0 gives 36000 /
        // about 40,030,230, which is about 0.000899. Dividing by 0.8 gives about 0.001124, or
        // 0.003372 when reversed.
        val distance = zoom * 360.0
        val div = (2 * PI * (6371009 * cos(Math.toRadians(lat))))
        val dist = distance / div / 0.8f * if (reversed) 3 else 1
        // The bounds lie on one latitude and span lng - dist to lng + dist, so their width is
        // twice dist.
        val latLng = LatLngBounds(
            LatLng(lat, lng - dist),
            LatLng(lat, lng + dist)
        )
        var cu = LocationUtils.newLatLngBounds(latLng, 0)
        // A nonzero duration is used as a pixel shift. The camera is first moved to the target so
        // the projection reflects it. The target point is then pushed down by duration / 2 pixels,
        // for example 100 px for 200, and converted back. The saved camera is restored before the
        // bounds are rebuilt around the shifted value.
        if (duration != 0) {
            val cp = LocationUtils.newCameraPosition(map.getCameraPosition())
            map.moveCamera(cu)
            val newSC = map.getProjection().toScreenLocation(LatLng(lat, lng))
            newSC.y += duration / 2
            val newLat = map.getProjection().fromScreenLocation(newSC).a
            map.moveCamera(cp)
            cu =
                LocationUtils.newLatLngBounds(LatLngBounds(LatLng(newLat, lng - dist), LatLng(newLat, lng + dist)), 0)
        }
        // includeOffset only selects between an animated and an instant camera change.
        if (includeOffset) map.animateCamera(cu)
        else map.moveCamera(cu)
    }

    override fun addCircle2(
        center: GeoPoint,
        radius: Double,
        strokeColor: Int,
        fillColor: Int
    ): CircleAdapter {
        val circleOptions = CircleOptions()
        circleOptions.a = LocationUtils.toLatLng(center)
        circleOptions.b = radius
        circleOptions.e = strokeColor
        circleOptions.d = fillColor
        circleOptions.c = 1.0f
        return CircleAdapter(map.addCircle(circleOptions))
    }

    override fun addCircleWithBorder(
        center: GeoPoint,
        radius: Double,
        draggable: Boolean
    ): CircleAdapter {
        val circleOptions = CircleOptions()
        circleOptions.a = LocationUtils.toLatLng(center)
        circleOptions.b = radius
        // These colours are fixed, unlike addCircle2, which takes both colours from the caller;
        // the draggable argument is copied into the options.
        circleOptions.e = 0x070000FF
        circleOptions.d = 0x1F0000FF
        circleOptions.c = 1.0f
        circleOptions.g = draggable
        return CircleAdapter(map.addCircle(circleOptions))
    }

    override fun addMarker(markerOptions: SomeMarkerOptions): MarkerAdapter {
        val markerOptions2 = MarkerOptions()
        markerOptions2.a = LocationUtils.locationToLatLng(markerOptions.position)
        // anchorV is force-unwrapped whenever anchorU is set, so a non-null anchorU with a null
        // anchorV throws NullPointerException.
        if (markerOptions.anchorU != null) {
            markerOptions2.e = markerOptions.anchorU
            markerOptions2.f = markerOptions.anchorV!!
        }
        if (markerOptions.flat != null) {
            markerOptions2.i = markerOptions.flat
        }
        val iconResId = markerOptions.iconResId
        // A bitmap icon wins over iconResId. When both are null, no icon is set on the options.
        if (markerOptions.icon == null && iconResId != null) {
            // A resource icon is resolved through the remote descriptor factory
            val descriptor = try {
                val factory = DeviceInfo.bitmapDescriptorFactory
                p0_2.j(factory, "IBitmapDescriptorFactory is not initialized")
                BitmapDescriptor(factory.zzk(iconResId))
            } catch (e: RemoteException) {
                // RemoteException is checked, so it is rethrown as the unchecked
                // RemoteRuntimeException and callers need no try block.
                throw RemoteRuntimeException(e)
            }
            markerOptions2.d = descriptor
        } else if (markerOptions.icon != null)
            markerOptions2.d = DeviceInfo.fromBitmap(markerOptions.icon)
        // The !! throws if the map returns no marker instead of passing null into MarkerAdapter.
        return MarkerAdapter(map.addMarker(markerOptions2)!!)
    }

    override fun addPolylineStyled(
        width: Float,
        color: Int,
        points: ArrayList<GeoPoint>
    ): PolylineAdapter {
        val options = PolylineOptions()
        // Points are appended in list order; an empty list still produces a polyline object with
        // no points.
        for (point in points) {
            val latLng = LocationUtils.toLatLng(point)
            val list = options.a
            p0_2.j(list, "point must not be null.")
            list.add(latLng)
        }
        options.b = width
        options.c = color
        return PolylineAdapter(map.addPolyline(options))
    }

    /**
     * Builds a polyline, not a polygon, from the points in the given order, with 10f in place of a
     * width argument.
     */
    override fun addPolygon(color: Int, vararg points: GeoPoint): PolylineAdapter {
        val polylineOptions = PolylineOptions()
        for (p in points) {
            val latLng = LocationUtils.toLatLng(p)
            val list = polylineOptions.a
            p0_2.j(list, "point must not be null.")
            list.add(latLng)
        }
        polylineOptions.b = 10f
        polylineOptions.c = color
        return PolylineAdapter(map.addPolyline(polylineOptions))
    }

    override fun setOnCameraMoveListener(camera: TaggedDelegate) {
        // Passes the delegate to map.animateCamera; no listener is stored.
        map.animateCamera(camera)
    }

    override fun setMapOptions(someCameraUpdate: MapOptions) {
        val cmd = LocationUtils.toCameraUpdate(someCameraUpdate)
        // A MapOptions value that does not convert to an update is ignored silently; otherwise the
        // animation runs with a fixed duration of 2000.
        if (cmd != null) {
            map.animateCameraWithDuration(cmd, 2000, null)
        }
    }

    override fun setMapOptionsCallback(someCameraUpdate: MapOptions, callback: MultiHandler) {

        val cmd = LocationUtils.toCameraUpdate(someCameraUpdate)
        if (cmd != null) {
            // The caller's handler is wrapped with 0 so that the map can report the animation
            // outcome through it.
            map.animateCameraWithCallback(cmd, CameraCallbackWrapper(callback, 0))
        }
    }

    override fun onCreate() {
        map.reset()
    }

    override fun getCameraPosition2(): CameraPosition2 {
        val cp = map.getCameraPosition()
        // Only the coordinate and one further field are copied; other camera values are dropped.
        return CameraPosition2(GeoPoint(cp.a.a, cp.a.b), cp.b)
    }

    override fun getZoomLevel(reversed: Boolean): Int {
        val map = this.map
        val projection = map.getProjection()
        // The visible region is read with a direct call on the projection delegate
        val region = try {
            val delegate = projection.delegate
            val parcel = delegate.zza()
            val reply = delegate.zzJ(3, parcel)
            val visibleRegion = zzc.zza(reply, VisibleRegion.CREATOR) as VisibleRegion
            reply.recycle()
            visibleRegion
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
        // Two absolute coordinate differences are averaged, divided by 3 when reversed and
        // multiplied by 0.8, then multiplied by the circumference over 360 at the current camera
        // position. For example, an average of 0.002 at latitude 0 gives 0.0016 * about 111,195,
        // which is about 177.9 before rounding.
        val x3 = Math.abs(region.b.b - region.a.b)
        val y3 = Math.abs(region.d.b - region.c.b)
        val dlong = (x3 + y3) / 2 / if (reversed) 3 else 1
        val Ix = dlong * 0.8f
        return Rounding.roundToInt(
            Ix * (2 * PI * (6371009 * cos(
                Math.toRadians(
                    map.getCameraPosition().a.a
                )
            ))) / 360.0
        )
    }

    override fun setZoom(f: Float) {
        // The zoom update is built by the remote camera update factory
        val update = try {
            val factory = LocationUtils.cameraUpdateFactory
            p0_2.j(factory, "CameraUpdateFactory is not initialized")
            val parcel = factory.zza()
            parcel.writeFloat(f)
            val reply = factory.zzJ(4, parcel)
            val wrapper = ObjectWrapperFactory.asInterface(reply.readStrongBinder())
            reply.recycle()
            p0_2.i(wrapper)
            wrapper
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
        // and handed straight to the map delegate
        try {
            val delegate = map.delegate as MapDelegate
            val parcel = delegate.zza()
            zzc.zzg(parcel, update)
            delegate.zzc(4, parcel)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    override fun setLocationSource(camera: TaggedDelegate) {
        map.moveCamera(camera)
    }

    /**
     * Same conversion as setMapOptions, but the camera jumps without animation.
     */
    override fun updateMapOptions(someCameraUpdate: MapOptions) {
        val cmd = LocationUtils.toCameraUpdate(someCameraUpdate)
        if (cmd != null) {
            map.moveCamera(cmd)
        }
    }

    override fun getProjection(): ProjectionAdapter {
        return ProjectionAdapter(map.getProjection())
    }

    override fun clear() {
        map.setFeatureEnabled(false)
    }

    override fun setOnMarkerClickListener(type: MapType) {
        map.setMapType(type.value)
    }

    override fun setOnInfoWindowClick(function: g_2) {
        map.setOnInfoWindowClickListener(MultiCallback(function, 24))
    }

    override fun setOnMapLoadedCallback(function: Function0<*>) {
        map.setOnMapLoadedCallback(LoadedCallbackAdapter(5, function))
    }

    override fun moveCamera(function: DispatchingInvoker) {
        map.setCameraListener(SettingsAdapter(1, function))
    }

    override fun setOnMapLongClickListener(function: MapEventHandler) {
        map.setOnMapLongClickListener(LongClickAdapter(function, 1))
    }

    override fun setOnMapReadyCallback(function: Function1<*, *>) {
        map.setOnMapReadyCallback(ReadyCallbackAdapter(4, function))
    }

    override fun setPadding(left: Int, right: Int) {
        // The first and third arguments are always 0; left goes second and right goes fourth.
        map.setPadding(0, left, 0, right)
    }

    override fun onResume() {
        // Each onResume switches these three flags off again, so any change made to them between
        // calls does not last.
        val settings = map.getUiSettings()
        settings.setAnalyticsEnabled(false)
        settings.setLoggingEnabled(false)
        settings.setCrashReportingEnabled(false)
        // One more setting is switched off with a direct call on the settings delegate
        try {
            // The delegate is cast to ServiceTarget, so a settings delegate of another type throws
            // ClassCastException before any parcel is sent.
            val delegate = settings.delegate as ServiceTarget
            val parcel = delegate.zza()
            parcel.writeInt(0)
            delegate.zzc(8, parcel)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    override fun onPause() {
        // Only crash reporting is switched off here; the other flags keep whatever onResume last
        // set.
        map.getUiSettings().setCrashReportingEnabled(false)
    }

    override fun animateTo(lat: Double, lng: Double, zoom: Int) {
        // Passing false and 0 means the camera jumps instantly and the pixel shift in
        // animateCamera is skipped.
        animateCamera(lat, lng, zoom, false, 0, false)
    }

    companion object {
        const val DEFAULT = 0
    }

}
