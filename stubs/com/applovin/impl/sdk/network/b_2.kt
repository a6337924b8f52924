// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the postback dispatcher; no postback
// is sent.
package com.applovin.impl.sdk.network

import com.applovin.sdk.AppLovinPostbackListener

class b_2 private constructor() {
    companion object {
        @JvmStatic fun e(dispatcher: b_2?, request: d_2?, listener: AppLovinPostbackListener?) {}
    }
}
