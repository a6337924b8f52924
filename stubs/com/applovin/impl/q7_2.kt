// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): an event sender; the stand-in SDK
// sends nothing.
package com.applovin.impl

class q7_2 private constructor() {
    companion object {
        @JvmStatic fun b(sdk: com.applovin.impl.sdk.l_2?, name: String?, ad: com.applovin.impl.sdk.ad.b_2?) {}
    }
}
