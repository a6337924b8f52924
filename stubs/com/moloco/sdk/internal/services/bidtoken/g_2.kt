// Stand-in for the ad SDK's bid-token source (renamed): header name a, its settings d (d.b is the header value).
package com.moloco.sdk.internal.services.bidtoken

class g_2(@JvmField val a: String, @JvmField val d: Settings) {
    class Settings(@JvmField val b: String)
}
