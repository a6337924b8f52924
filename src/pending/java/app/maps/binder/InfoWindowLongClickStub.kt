/*
 * Forwards an info-window long click to Compose overlay nodes. Code 1 wraps the marker binder in
 * MarkerWrapper, then visits the holder's nodeOwner nodes in order. It calls onInfoWindowLongClick
 * on the MarkerOverlay holding that marker and the state-held handler on each ComposeOverlay,
 * until one returns true.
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
import maplisteners.InfoWindowLongClickHolder

abstract class InfoWindowLongClickStub :
    zzb("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener"),
    IInterface {
    public final override fun zza(code: Int, parcel: Parcel, reply: Parcel, flags: Int): Boolean = when (code.toLong()) {
        1L -> {
            this as InfoWindowLongClickHolder
            val binder = zzag.zzb(parcel.readStrongBinder())
            zzc.zzd(parcel)
            val marker = MarkerWrapper(binder)
            // The first node that consumes the long click stops the dispatch
            for (node in listener.nodeOwner.nodes) {
                if (node is MarkerOverlay && node.marker == marker) {
                    if (node.onInfoWindowLongClick?.invoke(marker) == true) {
                        break
                    }
                    continue
                }
                // Nodes of any other type are ignored.
                if (node !is ComposeOverlay) {
                    continue
                }
                val onLongClick = (node.infoWindowLongClickState as s3_2).value as ((MarkerWrapper) -> Boolean)?
                if (onLongClick?.invoke(marker) == true) {
                    break
                }
            }
            // The reply is acknowledged even when no node consumed the long click, since
            // consumption only decides whether later nodes are called.
            reply.writeNoException()
            true
        }
        else -> false
    }
}
