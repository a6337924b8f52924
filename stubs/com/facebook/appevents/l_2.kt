// Stand-in for Google Play services' SafeParcelableSerializer (play-services-basement) under a shortened name: reads a parcelable back from its bytes; g is Compose's border modifier of another build.
package com.facebook.appevents

import android.os.Parcel
import android.os.Parcelable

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

    /** Modifier.border(width, packed colour, shape) of another build: accepted and kept like the stand-in's other drawing modifiers. */
    @JvmStatic
    fun g(modifier: Any?, width: Float, color: Long, shape: Any?): androidx.compose.ui.Modifier =
        modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier
}
