// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the banner view's implementation;
// it never gets an ad, so a loaded-ad callback does nothing.
package com.applovin.impl.mediation.ads

class MaxAdViewImpl private constructor() {
    companion object {
        @JvmStatic fun l(view: MaxAdViewImpl?, listener: a_2.a_3?, ad: com.applovin.impl.i?) {}
    }
}
