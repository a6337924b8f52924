/*
 * Orders countries by name, lowercasing both names in the default locale before
 * TextComparison.compareText compares them.
 */
package countries

import com.brilabex.garvivo.android.trackybyphone.data.Country
import java.util.Locale
import sorting.TextComparison

class CountryNameComparator : Comparator<Country> {

    override fun compare(o1: Country, o2: Country): Int {
        return TextComparison.compareText(o1.name.lowercase(Locale.getDefault()), o2.name.lowercase(Locale.getDefault()))

    }
}
