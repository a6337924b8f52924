// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the ad manager, its callback (b_2)
// and the state it reports (a_2); with no ads, nothing is reported.
package com.applovin.impl.sdk

class d_2 private constructor() {
    class a_2 private constructor()

    interface b_2 {
        fun a(state: a_2)
    }

    companion object {
        @JvmStatic fun a(manager: d_2?, ad: com.applovin.impl.sdk.ad.b_2?, callback: b_2?) {}
    }
}
