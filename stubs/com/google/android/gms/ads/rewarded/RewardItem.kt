// Stand-in for Google Mobile Ads' earned reward (com.google.android.gms.ads.rewarded.RewardItem): the type the reward
// callback hands on; its callers read none of its members.
package com.google.android.gms.ads.rewarded

interface RewardItem
