/*
 * An immutable country record (name, ISO code, phone code) made Parcelable, where writeToParcel
 * writes the three strings in the same order the Parcel constructor reads them back.
 */
package com.brilabex.garvivo.android.trackybyphone.data

import android.os.Parcel
import android.os.Parcelable
import ar.ParcelCreator

data class Country(val name: String, val isoCode: String, val phoneCode: String) : Parcelable {
    /**
     * Reads must keep the write order; `!!` throws if a null string comes back.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(name)
        dest.writeString(isoCode)
        dest.writeString(phoneCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = ParcelCreator(0)
    }
}
