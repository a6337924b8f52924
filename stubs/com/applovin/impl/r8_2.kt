// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the postback sender; no postback is
// sent, so the listener is not told.
package com.applovin.impl

import com.applovin.sdk.AppLovinPostbackListener

class r8_2 private constructor() {
    companion object {
        @JvmStatic fun e(sender: r8_2?, request: com.applovin.impl.sdk.network.e_2?, listener: AppLovinPostbackListener?) {}
    }
}
