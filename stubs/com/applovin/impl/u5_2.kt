// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a request processor; it processes
// nothing, so the callback is not told.
package com.applovin.impl

class u5_2 private constructor() {
    companion object {
        @JvmStatic fun e(processor: u5_2?, request: i5_2?, callback: h5_2.a_2?) {}
    }
}
