/*
 * Handles the map-loaded callback transaction: code 1 invokes the function held in the owner's
 * callback property, if any, and acknowledges the reply; other codes return false.
 */
package app.maps.binder

import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.internal.maps.zzb
import kotlin.reflect.KMutableProperty0
import maplisteners.MapLoadedHolder

abstract class MapLoadedStub :
    zzb("com.google.android.gms.maps.internal.IOnMapLoadedCallback"),
    IInterface {
    public final override fun zza(
        code: Int,
        parcel: Parcel,
        reply: Parcel,
        flags: Int
    ): Boolean {

        return if (code.toLong() == 1L) {
            this as MapLoadedHolder
            val callback = owner.callback as KMutableProperty0<(() -> Unit)?>

            // Calling the property reads its current value, so a reassignment made before this
            // call is honoured.
            callback()?.invoke()

            reply.writeNoException()
            true
        } else {
            false
        }
    }
}
