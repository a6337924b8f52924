/*
 * Handles the map-click transaction: code 1 reads a LatLng from the parcel and calls the holder's
 * action, whose callback form depends on its priority.
 */
package app.maps.binder

import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.LatLng
import kotlin.reflect.KMutableProperty0
import maplisteners.MapClickHolder

abstract class MapClickStub :
    zzb("com.google.android.gms.maps.internal.IOnMapClickListener"),
    IInterface {
    public final override fun zza(
        code: Int,
        parcel: Parcel,
        reply: Parcel,
        flags: Int
    ): Boolean {
        if (code.toLong() == 1L) {
            this as MapClickHolder
            val latLng = zzc.zza(parcel, LatLng.CREATOR)
            zzc.zzd(parcel)
            // Priority 0 calls callback with no argument and drops the LatLng; any other priority
            // reads callback as a mutable property holding a nullable LatLng handler, so a null
            // value skips the call.
            when (action.priority) {
                0 -> action.callback.invoke()
                else -> {
                    val callback = action.callback as KMutableProperty0<((LatLng) -> Unit)?>
                    callback()?.invoke(latLng)
                }
            }
            reply.writeNoException()
            return true
        }
        return false
    }
}
