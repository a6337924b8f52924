// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): an event log handler; with no SDK
// events, nothing is logged.
package com.applovin.impl

class y1_2 private constructor() {
    companion object {
        @JvmStatic fun a(handler: y1_2?, event: b_2?, task: x4_2?) {}
    }
}
