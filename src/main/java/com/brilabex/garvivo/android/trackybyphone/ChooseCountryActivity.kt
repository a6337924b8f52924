/*
 * Shows a list of countries in a fragment and returns the chosen country to the caller as an
 * activity result.
 */
package com.brilabex.garvivo.android.trackybyphone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.brilabex.garvivo.android.utils.CountryUtils
import com.brilabex.garvivo.android.BaseActivity
import com.brilabex.garvivo.android.R
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.trackybyphone.login.choose_country.ChooseCountryFragment
import countries.CountrySelectedListener

class ChooseCountryActivity : BaseActivity(), CountrySelectedListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_track_by_phone)

        // The loaded list goes into the fragment when the fragment is created, so the list is
        // loaded again every time onCreate runs.
        val countryList = CountryUtils.loadCountries(this, true)

        supportFragmentManager.beginTransaction().apply {
            // The fragment is placed in R.id.container and tagged with its class's simple name.
            l(
                R.id.container,
                ChooseCountryFragment.newInstance(countryList),
                ChooseCountryFragment::class.simpleName
            )
            d()
        }

        setProgressVisible(false)
    }

    override fun onCountrySelected(country: Country) {
        val intent = Intent().apply {
            putExtra("country", country)
        }

        // The chosen country is returned under the "country" extra with RESULT_OK, and finish
        // returns control to the caller.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
