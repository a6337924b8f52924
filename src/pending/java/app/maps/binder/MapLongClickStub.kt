/*
 * Handles the map long-click transaction: code 1 reads a LatLng from the parcel and passes it to
 * the holder's indexed value, whose type is chosen by index.
 */
package app.maps.binder

import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.model.LatLng
import app.events.LatLng2
import kotlin.reflect.KMutableProperty0
import maplisteners.MapLongClickHolder

abstract class MapLongClickStub :
    zzb("com.google.android.gms.maps.internal.IOnMapLongClickListener"),
    IInterface {
    public final override fun zza(
        code: Int,
        parcel: Parcel,
        reply: Parcel,
        flags: Int
    ): Boolean {
        if (code.toLong() == 1L) {
            this as MapLongClickHolder
            val latLng = zzc.zza(parcel, LatLng.CREATOR)
            zzc.zzd(parcel)
            // Index 0 expects a function taking LatLng2 and copies latitude and longitude into
            // one; any other index expects a mutable property holding a nullable LatLng handler,
            // invoked only when set.
            when (indexed.index) {
                0 -> (indexed.value as (LatLng2) -> Unit).invoke(LatLng2(latLng.latitude, latLng.longitude))
                else -> {
                    val callback = indexed.value as KMutableProperty0<((LatLng) -> Unit)?>
                    callback()?.invoke(latLng)

                }
            }
            reply.writeNoException()
            return true
        }
        return false
    }
}
