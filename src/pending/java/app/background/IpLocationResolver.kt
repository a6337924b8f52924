package app.background

import com.brilabex.garvivo.android.network.services.CfCountryIpLocationService
import com.brilabex.garvivo.android.network.services.Ip2LocationService
import com.brilabex.garvivo.android.utils.ValueCallback2
import geo.LatLng
import iplocation.IpLocationProvider
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resolves a coarse device location from an IP lookup service chosen by the remote config key
 * ip_location_provider, and keeps it in a volatile field so later calls return it without another
 * lookup.
 */
object IpLocationResolver {

    @Volatile
    @JvmField
    var cachedLocation: LatLng? = null

    val ip2LocationService: Ip2LocationService by lazy {
        Prefs.ip2LocationService
    }

    val cfCountryIpLocationService: CfCountryIpLocationService by lazy {
        Prefs.cfCountryIpLocationService
    }

    suspend fun getLocation(): LatLng? {
        cachedLocation?.let { return it }
        val providerName = ValueCallback2.instance.remoteConfig.b("ip_location_provider")
        // The name is trimmed and lowercased before matching, so " IP2Location " selects
        // IP2LOCATION. Any unknown or empty value disables the lookup.
        val provider = when (providerName.trim().lowercase()) {
            "ip2location" -> IpLocationProvider.IP2LOCATION
            "cf_country" -> IpLocationProvider.CF_COUNTRY
            else -> IpLocationProvider.DISABLED
        }
        ow.c_2.a.a("[FL_DEBUG_LOGGER] getLocation provider : $provider")
        var location: LatLng? = null
        try {
            location = when (provider) {
                IpLocationProvider.IP2LOCATION -> ip2LocationService.lookup().toLatLng()
                IpLocationProvider.CF_COUNTRY -> cfCountryIpLocationService.lookup().toLatLng()
                IpLocationProvider.DISABLED -> null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ik.d_2.a().c(e)
        }
        // A null result is stored too, but the early return only fires on a non-null value, so a
        // failed or disabled lookup is tried again on the next call.
        cachedLocation = location
        ow.c_2.a.a("[FL_DEBUG_LOGGER] getLocation loaded: $cachedLocation")
        return cachedLocation
    }
}
