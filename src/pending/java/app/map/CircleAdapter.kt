/*
 * Forwards circle removal, centre, radius and visibility changes to the delegate of a
 * CircleHandle. The centre is converted from GeoPoint to LatLng through LocationUtils. Any
 * RemoteException raised by the delegate is rethrown wrapped in RemoteRuntimeException, so every
 * method either completes the delegate call or throws that wrapper.
 */
package app.map

import android.os.RemoteException
import geo.LocationUtils
import maps.internal.CircleHandle
import maps.internal.RemoteRuntimeException

public class CircleAdapter(public val circle: CircleHandle) : MapCircle() {
    override fun remove() {
        try {
            this.circle.delegate.zzn()
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    override fun setCenter(center: GeoPoint) {
        // The conversion runs outside the try, so only the delegate call is wrapped.
        val latLng = LocationUtils.toLatLng(center)
        try {
            this.circle.delegate.zzo(latLng)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    override fun setRadius(radius: Double) {
        try {
            this.circle.delegate.zzr(radius)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    override fun setVisible(visible: Boolean) {
        try {
            this.circle.delegate.zzw(visible)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }
}
