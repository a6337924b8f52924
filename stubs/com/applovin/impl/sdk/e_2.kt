// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a state receiver; with no ads, a
// reported state changes nothing.
package com.applovin.impl.sdk

class e_2 private constructor() {
    companion object {
        @JvmStatic fun d(receiver: e_2?, state: d_2.a_2?) {}
    }
}
