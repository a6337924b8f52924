// Stand-in for Facebook SDK internals (renamed): here the merged helper that loads the app's country list.
package com.facebook.appevents

import android.content.Context
import com.brilabex.garvivo.android.trackybyphone.data.Country
import com.brilabex.garvivo.android.utils.CountryUtils

object l_2 {
    @JvmStatic
    fun z(context: Context, localizeAll: Boolean): ArrayList<Country> = CountryUtils.loadCountries(context, localizeAll)
}
