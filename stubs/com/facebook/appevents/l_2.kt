// Stand-in under a Facebook SDK shortened name for merged helpers: Google Play services' SafeParcelableSerializer (reads a parcelable back from its bytes, l), the app's country list loader (z), and Compose's border modifier of another build (g).
package com.facebook.appevents

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.CountryUtils

object l_2 {
    /** deserializeFromBytes: unmarshals the bytes and lets the creator read the object. */
    @JvmStatic
    fun <T> l(bytes: ByteArray, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @JvmStatic
    fun z(context: Context, localizeAll: Boolean): ArrayList<Country> = CountryUtils.loadCountries(context, localizeAll)

    /** Modifier.border(width, packed colour, shape) of another build: accepted and kept like the stand-in's other drawing modifiers. */
    @JvmStatic
    fun g(modifier: Any?, width: Float, color: Long, shape: Any?): androidx.compose.ui.Modifier =
        modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier

    /** Modifier.border(width, colour, shape) with a Dp width and a Color, the other call form. */
    @JvmStatic
    fun g(modifier: Any?, width: androidx.compose.ui.unit.Dp, color: androidx.compose.ui.graphics.Color, shape: Any?): androidx.compose.ui.Modifier =
        modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier

    /**
     * The map composable of another build: a stand-in MapView bound to the camera state, in the map properties' type;
     * the content adds its markers to it, then the map counts as loaded.
     */
    @JvmStatic
    fun b(modifier: Any?, cameraPositionState: com.google.maps.android.compose.CameraPositionState, contentDescription: String?,
          mapOptionsFactory: Any?, properties: Any?, locationSource: Any?, onMapLoaded: () -> Unit, contentPadding: Any?, content: () -> Unit) {
        androidx.compose.ui.viewinterop.AndroidView({ com.google.android.gms.maps.MapView(it) },
            modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier) { view ->
            val map = view.map
            (properties as? vm.MapProperties)?.let { map.mapType = it.mapType }
            cameraPositionState.map = map
            map.clear()
            com.google.maps.android.compose.MapContent.current = map
            try { content() } finally { com.google.maps.android.compose.MapContent.current = null }
            onMapLoaded()
        }
    }
}
