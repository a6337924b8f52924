/*
 * Callback through which a country list hands back the user's chosen country.
 */
package countries

import com.brilabex.garvivo.android.trackybyphone.data.Country

interface CountrySelectedListener {
    fun onCountrySelected(country: Country)
}
