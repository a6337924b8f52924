// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): creative review hook; with no ad
// shown, the review listener gets nothing.
package com.applovin.impl

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener

class x2_2 private constructor() {
    companion object {
        @JvmStatic fun I(listener: MaxAdReviewListener?, creativeId: String?, ad: MaxAd?) {}
    }
}
