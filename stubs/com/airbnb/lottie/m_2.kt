// Stand-in for Lottie's LottieCompositionFactory under its minified name (com.airbnb.lottie.m_2): b reads an asset
// composition (hands on to the factory stand-in).
package com.airbnb.lottie

import android.content.Context

object m_2 {
    @JvmStatic
    fun b(context: Context, fileName: String, cacheKey: String?): LottieResult<LottieComposition> =
        LottieCompositionFactory.fromAssetSync(context, fileName, cacheKey)
}
