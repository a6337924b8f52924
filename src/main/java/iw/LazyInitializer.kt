package iw

import com.brilabex.garvivo.android.network.services.CfCountryIpLocationService
import com.brilabex.garvivo.android.network.services.Ip2LocationService

/** Builds a lazily created service; `kind` tells which (9 IP2Location, 10 the country lookup). */
class LazyInitializer(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        9 -> Ip2LocationService.Factory.create()
        10 -> CfCountryIpLocationService.Factory.create()
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
