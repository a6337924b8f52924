// Stand-in for the ad SDK's bid-response model (renamed): a single on/off setting.
package com.moloco.sdk.internal.ortb.model

data class c_2(@JvmField val a: Boolean)
