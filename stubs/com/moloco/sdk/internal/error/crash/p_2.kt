// Stand-in for the ad SDK's crash-reporting holder (renamed): i is the value it holds, null until set.
package com.moloco.sdk.internal.error.crash

object p_2 {
    @JvmField
    var i: Any? = null
}
