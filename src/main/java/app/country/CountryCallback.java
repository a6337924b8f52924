/*
 * Single-method callback that is handed a Country when one is selected.
 */
package app.country;

import com.brilabex.garvivo.android.trackybyphone.data.Country;

public interface CountryCallback {
    void onCountrySelected(Country country);
}
