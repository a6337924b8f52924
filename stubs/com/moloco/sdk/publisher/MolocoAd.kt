// Stand-in for the Moloco ad SDK (com.moloco.sdk.publisher): the ad info handed to listeners, made from an ad unit id.
package com.moloco.sdk.publisher

class MolocoAd(val adUnitId: String)

fun String.createAdInfo(): MolocoAd = MolocoAd(this)
