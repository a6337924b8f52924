// Stand-in under a Facebook SDK shortened name for two merged helpers: Google Play services' SafeParcelableSerializer (reads a parcelable back from its bytes, l) and the app's country list loader (z).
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
}
