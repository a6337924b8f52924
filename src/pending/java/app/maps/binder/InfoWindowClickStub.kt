/*
 * Dispatches an info-window click to Compose overlay nodes. Code 1 wraps the marker binder in
 * MarkerWrapper and walks the holder's nodeOwner nodes in order. The MarkerOverlay for that marker
 * gets its onInfoWindowClick, each ComposeOverlay gets the handler kept in its state, and the walk
 * ends at the first handler returning true.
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
import maplisteners.InfoWindowClickHolder

abstract class InfoWindowClickStub :
    zzb("com.google.android.gms.maps.internal.IOnInfoWindowClickListener"),
    IInterface {
    public final override fun zza(
        code: Int,
        parcel: Parcel,
        reply: Parcel,
        flags: Int
    ): Boolean {
        when (code.toLong()) {
            1L -> {
                this as InfoWindowClickHolder
                val binder = zzag.zzb(parcel.readStrongBinder())
                zzc.zzd(parcel)
                val marker = MarkerWrapper(binder)
                // The first node that consumes the click stops the dispatch
                for (node in listener.nodeOwner.nodes) {
                    if (node is MarkerOverlay && node.marker == marker) {
                        if (node.onInfoWindowClick?.invoke(marker) == true) {
                            break
                        }
                        // A matching MarkerOverlay that does not consume the click is skipped
                        // rather than also tested as a ComposeOverlay.
                        continue
                    }
                    if (node !is ComposeOverlay) {
                        continue
                    }
                    // A null handler leaves the click unconsumed and dispatch goes on.
                    val onClick = (node.infoWindowClickState as s3_2).value as ((MarkerWrapper) -> Boolean)?
                    if (onClick?.invoke(marker) == true) {
                        break
                    }
                }
            }
            else -> {
                return false
            }
        }
        reply.writeNoException()
        return true
    }
}
