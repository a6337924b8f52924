// Stand-in for the ad SDK's metrics API (renamed): the client and URL it sends to.
package com.moloco.sdk.acm.http

class i(@JvmField val client: xr.c_2, @JvmField val apiUrl: String)
