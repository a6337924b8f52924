// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a mapper of the SDK's own
// timers; with no SDK work running it has nothing to map to.
package com.applovin.impl

object y3_2 {
    @JvmStatic
    fun b(value: Long): Any? = null
}
