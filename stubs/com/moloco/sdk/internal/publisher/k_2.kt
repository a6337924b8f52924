// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): a rewarded ad's show listener.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.MolocoAd

interface k_2 {
    fun onRewardedVideoCompleted(ad: MolocoAd)
}
