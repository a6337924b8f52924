/*
 * Resolves a rough position from the caller's IP address through the lookup service chosen in
 * remote config, and caches it for the process. The first non-null result is returned on all later
 * calls. A null result is stored as null, so the next call looks it up again.
 */
package app.dispatch5

import app.ui.logDebug
import com.brilabex.garvivo.android.network.services.CfCountryIpLocationService
import com.brilabex.garvivo.android.network.services.Ip2LocationService
import com.brilabex.garvivo.android.utils.RemoteConfigProvider
import app.events.LatLng
import ik.d_2 as CrashReporter
import iw.LazyInitializer
import kotlin.coroutines.cancellation.CancellationException
import np.IpLocationProviderType

object IpLocationProvider {
    /**
     * Volatile so that a result stored on one thread is seen on others; two callers that start at
     * once may each run a lookup.
     */
    @Volatile
    var cachedLatLng: LatLng? = null
    val ip2LocationServiceLazy = lazy(LazyInitializer(9))
    val cfCountryServiceLazy = lazy(LazyInitializer(10))

    suspend fun getLocation(): LatLng? {
        cachedLatLng?.let { return it }
        // The key is trimmed and lowercased, so " IP2Location " still selects IP2LOCATION; an
        // unknown or empty value disables the lookup.
        val providerId = RemoteConfigProvider.instance.remoteConfig.getString("ip_location_provider").trim().lowercase()
        val ipLocationProvider = when (providerId) {
            "ip2location" -> IpLocationProviderType.IP2LOCATION
            "cf_country" -> IpLocationProviderType.CF_COUNTRY
            else -> IpLocationProviderType.DISABLED
        }
        logDebug("getLocation provider : $ipLocationProvider")
        cachedLatLng = try {
            when (ipLocationProvider) {
                IpLocationProviderType.IP2LOCATION ->
                    (ip2LocationServiceLazy.value as Ip2LocationService).lookup().toLatLng()
                IpLocationProviderType.CF_COUNTRY ->
                    (cfCountryServiceLazy.value as CfCountryIpLocationService).lookup().toLatLng()
                IpLocationProviderType.DISABLED -> null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CrashReporter.getInstance().recordException(e)
            null
        }
        logDebug("getLocation loaded: $cachedLatLng")
        return cachedLatLng
    }
}
