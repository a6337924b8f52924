// Stand-in for Lottie Compose (com.airbnb.android:lottie-compose, a renderer): the composition is read from its asset or raw resource; nothing is drawn.
package com.airbnb.lottie.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

sealed interface LottieCompositionSpec {
    data class Asset(val assetName: String) : LottieCompositionSpec
    data class RawRes(val resId: Int) : LottieCompositionSpec
}

object LottieConstants { const val IterateForever = Int.MAX_VALUE }

/** The composition of [spec], or null when it cannot be read. */
fun rememberLottieComposition(spec: LottieCompositionSpec): State<LottieComposition?> {
    val context = LocalContext.current
    return remember(spec) {
        mutableStateOf(when (spec) {
            is LottieCompositionSpec.Asset -> LottieCompositionFactory.fromAssetSync(context, spec.assetName, null).value
            is LottieCompositionSpec.RawRes -> runCatching {
                LottieComposition(context.resources.openRawResource(spec.resId).bufferedReader().use { it.readText() })
            }.getOrNull()
        })
    }
}

/** Animations show their end state. */
fun animateLottieCompositionAsState(composition: LottieComposition?, isPlaying: Boolean = true, iterations: Int = 1): State<Float> =
    mutableStateOf(1f)

fun LottieAnimation(composition: LottieComposition?, progress: Float, modifier: Modifier = Modifier) {}
fun LottieAnimation(composition: LottieComposition?, progress: () -> Float, modifier: Modifier = Modifier) {}
