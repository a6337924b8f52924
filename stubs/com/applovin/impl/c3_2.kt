// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): native ad accessors, no data.
package com.applovin.impl

object c3_2 {
    @JvmStatic fun u(ad: m5_2): Any? = null
    @JvmStatic fun v(ad: m5_2): Any? = null
    @JvmStatic fun w(ad: m5_2): Any? = null
    @JvmStatic fun x(ad: m5_2): Any? = null
    @JvmStatic fun y(ad: m5_2): Any? = null
}
