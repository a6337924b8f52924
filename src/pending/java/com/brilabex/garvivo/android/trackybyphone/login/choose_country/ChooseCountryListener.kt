package com.brilabex.garvivo.android.trackybyphone.login.choose_country

import com.brilabex.garvivo.android.trackybyphone.data.Country

/**
 * Receives the country the user picked from a country list.
 */
interface ChooseCountryListener {
    fun onCountryChosen(country: Country)
}
