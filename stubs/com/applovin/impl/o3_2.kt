// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): native ad accessor, no data.
package com.applovin.impl

object o3_2 {
    @JvmStatic fun h(ad: m5_2): Any? = null
}
