package ar

import android.os.Parcel
import android.os.Parcelable
import com.brilabex.garvivo.android.trackybyphone.data.Country

/** Parcelable creator of the program's parcelables; [kind] names the class (0: Country, the only one). */
class ParcelCreator(private val kind: Int) : Parcelable.Creator<Country> {
    override fun createFromParcel(source: Parcel): Country = Country(source)

    override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
}
