/*
 * Accepts the indoor-state transactions: codes 1 and 2 each cast the holder's provider result to
 * IndoorListener, code 2 first reading a building binder and wrapping it as BuildingWrapper, and
 * both then acknowledge the reply.
 */
package app.maps.binder

import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.maps.zzx
import mapcompose.IndoorListener
import zenvolor.BuildingWrapper
import maplisteners.IndoorStateHolder

abstract class IndoorStateChangeStub : zzb("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener"), IInterface {
    public final override fun zza(
        code: Int,
        parcel: Parcel,
        reply: Parcel,
        flags: Int
    ): Boolean {
        when (code) {
            1 -> {
                this as IndoorStateHolder
                // Only the presence of the listener is checked; nothing is forwarded to it
                provider.listener() as IndoorListener
            }
            2 -> {
                this as IndoorStateHolder
                val binder = zzx.zzb(parcel.readStrongBinder())
                zzc.zzd(parcel)
                val indoorBuilding = BuildingWrapper(binder)
                // If the provider returns something that is not an IndoorListener, the cast throws
                // and no reply is written.
                provider.listener() as IndoorListener
            }
            else ->  return false

        }
        reply.writeNoException()
        return true
    }
}
