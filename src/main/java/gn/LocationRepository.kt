package gn

import android.content.Context
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.CountryUtils
import com.brilabex.garvivo.android.utils.DeviceUtils

/** The countries the phone number pages offer, and the one the device is in. */
class LocationRepository(private val context: Context) {
    fun countries(): List<Country> = CountryUtils.loadCountries(context)

    /** The device's country, or null when the list has no entry for it. */
    fun currentCountry(): Country? {
        val code = DeviceUtils.getCurrentCountryCode(context)
        return countries().firstOrNull { it.isoCode.equals(code, ignoreCase = true) }
    }
}
