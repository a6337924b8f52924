// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the fullscreen ad's implementation
// and its listener (b_2); no ad is shown, so its callbacks do nothing.
package com.applovin.impl.mediation.ads

import com.applovin.impl.g3_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError

class MaxFullscreenAdImpl private constructor() {
    class b_2 private constructor() {
        companion object {
            @JvmStatic fun b(listener: b_2?, adapter: g3_2?, ad: MaxAd?) {}
            @JvmStatic fun a(listener: b_2?, adUnitId: String?, error: MaxError?) {}
        }
    }
}
