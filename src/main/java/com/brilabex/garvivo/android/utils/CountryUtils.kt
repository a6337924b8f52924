/*
 * Builds the country list from a raw JSON resource whose keys are region codes and whose values
 * are read as phone codes. Each country name is shown in the language of the current resource
 * configuration.
 */
package com.brilabex.garvivo.android.utils

import android.content.Context

import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.data.Country

import java.util.ArrayList
import java.util.Locale

import org.json.JSONException

object CountryUtils {

    fun loadCountries(context: Context, localizeAll: Boolean = true): ArrayList<Country> {
        val `is` = context.resources.openRawResource(R.raw.countries_number_codes)
        // The whole resource is read into memory, and use closes the stream even when parsing
        // throws.
        val countryNumberCodes = `is`.use { org.json.JSONObject(it.bufferedReader().readText()) }
        val countryList = ArrayList<Country>()
        val displayLocale = context.resources.configuration.locale
        val displayLanguage = displayLocale.language
        val iterator = countryNumberCodes.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            try {
                // With localizeAll, names use the default display locale. Otherwise they use the
                // resource configuration's locale. Codes are lowercased with Locale.ENGLISH so no
                // locale-specific case rules apply.
                countryList.add(Country(
                        (if (localizeAll)
                            Locale(displayLanguage, key).displayCountry
                        else
                            Locale(displayLanguage, key).getDisplayCountry(displayLocale)),
                        key.lowercase(Locale.ENGLISH),
                        countryNumberCodes.getString(key)))
            } catch (e: JSONException) {
                // An entry whose value getString cannot read is skipped, and the remaining keys
                // are still processed.
                e.printStackTrace()
            }

        }
        return countryList
    }
}
