/*
 * Routes a circle click to the Compose overlay nodes: code 1 reads the clicked circle's binder,
 * wraps it in CircleWrapper and offers it to each node of the holder's nodeOwner in order until
 * one callback returns true.
 */
package app.maps.binder

import android.os.IInterface
import android.os.Parcel
import androidx.compose.runtime.s3_2
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.maps.zzk
import zenvolor.CircleWrapper
import mapcompose.CircleOverlay
import mapcompose.ComposeOverlay
import maplisteners.CircleClickHolder

abstract class CircleClickStub :
  zzb("com.google.android.gms.maps.internal.IOnCircleClickListener"),
  IInterface {
  public final override fun zza(
    code: Int,
    parcel: Parcel,
    reply: Parcel,
    flags: Int
  ): Boolean {
    when (code.toLong()) {
      1L -> {
        this as CircleClickHolder
        val binder = zzk.zzb(parcel.readStrongBinder())
        zzc.zzd(parcel)
        val circle = CircleWrapper(binder)
        // The first node that consumes the click stops the dispatch
        for (node in listener.nodeOwner.nodes) {
          if (node is CircleOverlay && node.circle == circle) {
            if (node.onClick?.invoke(circle) == true) {
              break
            }
            // A matching CircleOverlay whose handler is null or returns false is not also tried as
            // a ComposeOverlay; dispatch moves to the next node.
            continue
          }
          if (node !is ComposeOverlay) {
            continue
          }
          // A null handler in this state leaves the click unconsumed.
          val onClick = (node.circleClickState as s3_2).value as ((CircleWrapper) -> Boolean)?
          if (onClick?.invoke(circle) == true) {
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
