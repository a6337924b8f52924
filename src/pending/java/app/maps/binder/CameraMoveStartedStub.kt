/*
 * Handles the camera-move-started transaction: for code 1 it reads an integer reason, maps it onto
 * CameraMoveReason, sets the holder's reason and moving states, then acknowledges the reply; other
 * codes return false with the reply untouched.
 */
package app.maps.binder

import android.os.IInterface
import android.os.Parcel
import androidx.compose.runtime.s3_2
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import mapcompose.CameraMoveReason
import maplisteners.CameraMoveStartedHolder

abstract class CameraMoveStartedStub :
    zzb("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener"),
    IInterface {
    public final override fun zza(
        code: Int,
        parcel: Parcel,
        reply: Parcel,
        flags: Int
    ): Boolean {
        if (code.toLong() == 1L) {
            this as CameraMoveStartedHolder
            val readInt = parcel.readInt()
            zzc.zzd(parcel)
            // A raw value that matches no CameraMoveReason entry falls back to UNKNOWN instead of
            // failing.
            val reason = CameraMoveReason.values().find { it.rawValue == readInt } ?: CameraMoveReason.UNKNOWN
            (listener.cameraState.holder.reasonState as s3_2).value = reason
            (listener.cameraState.holder.movingState as s3_2).value = true
            reply.writeNoException()
            return true
        }
        return false
    }
}
