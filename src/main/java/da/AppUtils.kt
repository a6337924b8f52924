package da

import android.content.Context
import com.brilabex.garvivo.android.utils.DeviceUtils
import com.brilabex.garvivo.android.utils.LocationUtils
import com.google.android.gms.maps.model.LatLng

/** App-wide helpers of the onboarding map pages. */
object AppUtils {
    /** Where the map starts without a known position: the device's country. */
    @JvmStatic
    fun getDefaultLocation(context: Context): LatLng =
        LocationUtils.getCoordinatesFromCountryIso(DeviceUtils.getCurrentCountryCode(context))
}
