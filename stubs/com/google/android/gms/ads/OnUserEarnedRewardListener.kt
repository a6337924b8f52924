// Stand-in for Google Mobile Ads' reward callback (com.google.android.gms.ads.OnUserEarnedRewardListener): told the reward
// a rewarded ad earned. Ads are not rebuilt here: no ad of this SDK is shown, so nothing calls it.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(item: RewardItem)
}
