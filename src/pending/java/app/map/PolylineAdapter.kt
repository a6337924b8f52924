/*
 * Forwards polyline removal and point replacement to the delegate of an OverlayHandle. Any
 * RemoteException from the delegate is wrapped in RemoteRuntimeException.
 */
package app.map

import android.os.RemoteException
import geo.LocationUtils
import maps.internal.OverlayHandle
import maps.internal.RemoteRuntimeException

public class PolylineAdapter(public val polyline: OverlayHandle) : MapPolyline() {
    override fun remove() {
        try {
            polyline.delegate.zzp()
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    override fun setPoints(points: List<GeoPoint>) {
        // Every GeoPoint is converted, in order, before the remote call, so an empty input sends
        // an empty list.
        val latLngList = points.map { LocationUtils.toLatLng(it) }
        try {
            polyline.delegate.zzw(latLngList)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }
}
