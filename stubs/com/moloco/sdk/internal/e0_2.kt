// Stand-in for the ad SDK's shared JSON settings (renamed): a is the Json made on first use.
package com.moloco.sdk.internal

import kotlinx.serialization.json.Json

object e0_2 {
    @JvmField
    val a: Lazy<Json> = lazy { Json { ignoreUnknownKeys = true } }
}
