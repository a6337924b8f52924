// Stand-in for Lottie (com.airbnb.android:lottie, a renderer): a composition is just the asset it was read from.
package com.airbnb.lottie

import android.content.Context

class LottieComposition internal constructor(val json: String)

class LottieResult<V> internal constructor(val value: V?, val exception: Throwable?)

fun interface LottieListener<T> {
    fun onResult(result: T)
}

object LottieCompositionFactory {
    /**
     * The cacheKey is ignored here, while Lottie caches the parsed composition under it.
     */
    @JvmStatic
    fun fromAssetSync(context: Context, fileName: String, cacheKey: String?): LottieResult<LottieComposition> =
        try {
            LottieResult(LottieComposition(context.assets.open(fileName).bufferedReader().use { it.readText() }), null)
        } catch (e: Exception) {
            LottieResult(null, e)
        }

    @JvmStatic
    fun fromRawResSync(context: Context, rawRes: Int): LottieResult<LottieComposition> =
        try {
            LottieResult(LottieComposition(context.resources.openRawResource(rawRes).bufferedReader().use { it.readText() }), null)
        } catch (e: Exception) {
            LottieResult(null, e)
        }
}
