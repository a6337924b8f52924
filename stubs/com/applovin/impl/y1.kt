// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): another event log handler; with no
// SDK events, nothing is logged.
package com.applovin.impl

class y1 private constructor() {
    companion object {
        @JvmStatic fun a(handler: y1?, event: b_2?, task: x4_2?) {}
    }
}
