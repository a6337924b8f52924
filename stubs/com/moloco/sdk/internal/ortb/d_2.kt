// Stand-in for the ad SDK's bid-response parser (renamed): reads with the Json it is given.
package com.moloco.sdk.internal.ortb

class d_2(@JvmField val json: kotlinx.serialization.json.Json)
