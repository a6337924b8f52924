/*
 * Sends a boolean setting to the map's delegate as a parcelled remote call, and can be used as a
 * function of a settings scope and a flag. A RemoteException from the call is rethrown as
 * RemoteRuntimeException.
 */
package app.map.setters

import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import kotlin.Unit
import kotlin.jvm.functions.Function2
import mapcore.MapWrapper
import mapinternal.MapDelegate
import maps.internal.RemoteRuntimeException

class MapToggleSetterB(val map: MapWrapper) : Function2<MapSettingsScope, Boolean, Unit> {
    override fun invoke(settings: MapSettingsScope, enabled: Boolean) {
        try {
            // Sends the flag to the map delegate as transaction 22
            val delegate: zza = map.delegate as MapDelegate
            val parcel: Parcel = delegate.zza()
            zzc.zza
            // true is written as 1 and false as 0.
            parcel.writeInt(if (enabled) 1 else 0)
            delegate.zzc(22, parcel)
        } catch (e: RemoteException) {
            // Only RemoteException is wrapped; other exceptions, such as a failed cast of
            // map.delegate, pass through unchanged.
            throw RemoteRuntimeException(e)
        }
    }
}
