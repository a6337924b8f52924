// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): an ad; its native ad
// accessors answer with no data.
package com.applovin.impl.sdk.ad

import com.applovin.impl.m5_2

class b_2 private constructor() {
    companion object {
        @JvmStatic fun p(ad: m5_2): Any? = null
        @JvmStatic fun r(ad: m5_2): Any? = null
        @JvmStatic fun C(ad: m5_2): Any? = null
    }
}
