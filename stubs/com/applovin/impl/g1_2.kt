// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): an ad loader; it loads nothing, so
// its entry and list callbacks have no result to hand on.
package com.applovin.impl

class g1_2 private constructor() {
    companion object {
        @JvmStatic fun a(loader: g1_2?, entries: List<*>?, result: Any?) {}
        @JvmStatic fun b(loader: g1_2?, entry: h1_2?, result: Any?) {}
    }
}
