/*
 * Orders countries by name, lowercased with the default locale, through a null-safe comparison.
 */
package app.country

import app.util2.Comparisons
import com.brilabex.garvivo.android.trackybyphone.data.Country
import java.util.Locale

class CountryComparator : Comparator<Country> {
    override fun compare(o1: Country, o2: Country): Int =
            Comparisons.compareNullSafe(o1.name.lowercase(Locale.getDefault()), o2.name.lowercase(Locale.getDefault()))
}
