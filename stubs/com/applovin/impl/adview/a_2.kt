// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the ad web view's JS bridge;
// with no ad shown, a named event is dropped.
package com.applovin.impl.adview

class a_2 private constructor() {
    companion object {
        @JvmStatic fun n(view: a_2?, name: String?, value: String?) {}
    }
}
