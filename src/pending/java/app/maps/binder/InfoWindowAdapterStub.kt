/*
 * Builds info-window views on request: code 1 asks for the whole window and code 2 for its
 * contents. Both read the marker binder, look up its MarkerOverlay through the holder and, when
 * the matching Composable is set, host it in a new ComposeView created with the map view's
 * context. The view, or null, goes back in the reply wrapped in ViewResult.
 */
package app.maps.binder

import android.os.IInterface
import android.os.Parcel
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.internal.maps.zzag
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import com.moloco.sdk.internal.publisher.r0_2
import zenvolor.MarkerWrapper
import maplisteners.InfoWindowAdapterHolder
import wrappers.ViewResult

abstract class InfoWindowAdapterStub :
    zzb("com.google.android.gms.maps.internal.IInfoWindowAdapter"), IInterface {
    public final override fun zza(
        code: Int,
        parcel: Parcel,
        reply: Parcel,
        flags: Int
    ): Boolean {
        // Stays null when no overlay matches the marker or the overlay has no Composable, so the
        // reply then carries a ViewResult holding null.
        var view: ComposeView? = null
        when (code) {
            1 -> {
                this as InfoWindowAdapterHolder
                val binder = zzag.zzb(parcel.readStrongBinder())
                zzc.zzd(parcel)
                val marker = MarkerWrapper(binder)
                val mapView = viewHolder.mapView
                val overlay = viewHolder.findMarkerOverlay(marker)
                if (overlay != null) {
                    val infoWindow = overlay.infoWindow
                    if (infoWindow != null) {
                        view = ComposeView(mapView.context)
                        view.setContent { infoWindow(marker) }
                        r0_2.J(mapView, view, overlay.parentContext)
                    }
                }
                // The exception header must come before the payload because the caller reads it
                // before the result.
                reply.writeNoException()
                zzc.zzg(reply, ViewResult(view))
                return true
            }
            // Same steps as code 1, but reads infoContent instead of infoWindow.
            2 -> {
                this as InfoWindowAdapterHolder
                val binder = zzag.zzb(parcel.readStrongBinder())
                zzc.zzd(parcel)
                val marker = MarkerWrapper(binder)
                val mapView = viewHolder.mapView
                val overlay = viewHolder.findMarkerOverlay(marker)
                if (overlay != null) {
                    val infoContent = overlay.infoContent
                    if (infoContent != null) {
                        view = ComposeView(mapView.context)
                        view.setContent { infoContent(marker) }
                        r0_2.J(mapView, view, overlay.parentContext)
                    }
                }
                reply.writeNoException()
                zzc.zzg(reply, ViewResult(view))
                return true

            }
            else ->  return false

        }
    }
}
