// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): native ad accessor, no data.
package com.applovin.impl.sdk.nativeAd

import com.applovin.impl.m5_2

class AppLovinNativeAdImpl private constructor() {
    companion object {
        @JvmStatic fun p(ad: m5_2): Any? = null
    }
}
