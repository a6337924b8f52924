/*
 * Forwards an info-window close to Compose overlay nodes. For code 1 the marker is wrapped in
 * MarkerWrapper and each node of the holder's nodeOwner is visited in order: a matching
 * MarkerOverlay through onInfoWindowClose and any ComposeOverlay through the handler kept in its
 * state, stopping at the first that returns true.
 */
package app.maps.binder

import android.os.IInterface
import android.os.Parcel
import androidx.compose.runtime.s3_2
import com.google.android.gms.internal.maps.zzag
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import zenvolor.MarkerWrapper
import mapcompose.ComposeOverlay
import mapcompose.MarkerOverlay
import maplisteners.InfoWindowCloseHolder

abstract class InfoWindowCloseStub :
    zzb("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener"),
    IInterface {
    public final override fun zza(
        i: Int,
        parcel: Parcel,
        parcel2: Parcel,
        i2: Int
    ): Boolean {
        // The when has no subject, so only a code whose Long value is 1 is handled; every other
        // code returns false with nothing written to parcel2.
        return when {

            i.toLong() == 1L -> {
                this as InfoWindowCloseHolder
                val binder = zzag.zzb(parcel.readStrongBinder())
                zzc.zzd(parcel)
                val marker = MarkerWrapper(binder)
                // The first node that consumes the close event stops the dispatch
                for (node in listener.nodeOwner.nodes) {
                    if (node is MarkerOverlay && node.marker == marker) {
                        if (node.onInfoWindowClose?.invoke(marker) == true) {
                            break
                        }
                        continue
                    }
                    if (node !is ComposeOverlay) {
                        continue
                    }
                    val onClose = (node.infoWindowCloseState as s3_2).value as ((MarkerWrapper) -> Boolean)?
                    if (onClose?.invoke(marker) == true) {
                        break
                    }
                }
                parcel2.writeNoException()
                true
            }
            else -> false
        }
    }
}
