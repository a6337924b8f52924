/*
 * Forwards marker operations to the delegate of a MapMarkerEvent, converting GeoPoint to LatLng
 * and wrapping each RemoteException in RemoteRuntimeException. id and isVisible are read from the
 * delegate on every access, not cached. setInfoWindowView renders an Android View offscreen into
 * the bitmap held in icon and then hands it to the delegate through DeviceInfo.fromBitmap. That
 * bitmap persists across calls and is reused while the measured size is unchanged, so successive
 * views draw into the same pixels.
 */
package app.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.os.RemoteException
import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.model.LatLng
import device.DeviceInfo
import maps.internal.BitmapDescriptor
import maps.internal.MapMarkerEvent
import maps.internal.RemoteRuntimeException

public class MarkerAdapter(public val marker: MapMarkerEvent) : MapMarker() {
    override val id: String
        get() = try {
            marker.delegate.zzk()
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }

    override fun getPosition(): GeoPoint {
        // getLatLng is called once for each coordinate.
        return GeoPoint(marker.getLatLng().latitude, marker.getLatLng().longitude)
    }

    override val isVisible: Boolean
        get() = try {
            marker.delegate.zzI()
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }

    override fun remove() {
        try {
            marker.delegate.zzo()
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    public override fun setAlpha(alpha: Float) {
        try {
            marker.delegate.zzp(alpha)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    public override fun hideInfoWindow() {
        try {
            marker.delegate.zzq(0.5f, 1.0f)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    // Renders the view into a reusable bitmap and uses it as the marker icon.
    public override fun setInfoWindowView(view: View) {
        val bitmapDesc: BitmapDescriptor?
        view.layoutDirection = view.context.resources.configuration.layoutDirection
        if (view.layoutParams == null) {
            view.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        }
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the view measures to its natural size without
        // limits.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0))
        // A zero-sized view gives no descriptor, so the delegate receives null. The cached icon is
        // left untouched in this case.
        if (view.measuredWidth == 0 || view.measuredHeight == 0) {
            bitmapDesc = null
        } else {
            var bitmap = icon
            // For example, a cached 100x40 bitmap and a view that measures 120x40 lead to the old
            // bitmap being recycled and a new 120x40 one being created. Recycling frees its native
            // pixels before the reference is dropped.
            if (bitmap != null && (bitmap.width != view.measuredWidth || bitmap.height != view.measuredHeight)) {
                bitmap.recycle()
                icon = null
            }
            if (icon == null) {
                icon = Bitmap.createBitmap(
                    view.measuredWidth,
                    view.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
            }
            bitmap = icon

            val canvas = Canvas(bitmap!!)
            // The bitmap is reused, so it is first cleared to transparent to erase the previous
            // view's pixels.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            // The bounds equal the measured size because the bitmap was created or kept at exactly
            // that size.
            view.layout(0, 0, bitmap.width, bitmap.height)
            view.draw(canvas)
            bitmapDesc = DeviceInfo.fromBitmap(bitmap)
        }
        val delegate: zzah = marker.delegate
        try {
            if (bitmapDesc == null) {
                delegate.zzt(null)
            } else {
                // Only the wrapped descriptor's delegate crosses to the marker delegate.
                delegate.zzt(bitmapDesc.delegate)
            }
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    override fun setMarkerPosition(position: GeoPoint) {
        val latLng = LatLng(position.latitude, position.longitude)
        try {
            marker.delegate.zzw(latLng)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    override fun setDraggable(draggable: Boolean) {
        try {
            marker.delegate.zzB(draggable)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }

    override fun setRotation(rotation: Float) {
        try {
            marker.delegate.zzC(rotation)
        } catch (e: RemoteException) {
            throw RemoteRuntimeException(e)
        }
    }
}
