/*
 * Mirrors the camera-idle binder transaction into Compose state held by a CameraIdleHolder: code 1
 * sets the moving state to false and stores the map's current camera position in the position
 * state.
 */
package app.maps.binder

import android.os.IInterface
import android.os.Parcel
import androidx.compose.runtime.s3_2
import com.google.android.gms.internal.maps.zzb
import maplisteners.CameraIdleHolder

abstract class CameraIdleStub :
    zzb("com.google.android.gms.maps.internal.IOnCameraIdleListener"),
    IInterface {
    public final override fun zza(
        code: Int,
        parcel: Parcel,
        reply: Parcel,
        flags: Int
    ): Boolean {
        when (code.toLong()) {
            1L -> {
                // The cast requires the concrete subclass to be a CameraIdleHolder; anything else
                // throws before any state changes.
                this as CameraIdleHolder
                (listener.cameraState.holder.movingState as s3_2).value = false
                val position = listener.cameraState.map.cameraPosition
                (listener.cameraState.holder.positionState as s3_2).value = position
            }
            else -> {
                return false
            }
        }
        reply.writeNoException()
        return true
    }
}
