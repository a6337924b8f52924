// Stand-in for Jetpack Compose animation core's spec builders under a shortened name (t1.k_2): a infiniteRepeatable,
// b spring, c tween; the last Int is the lowered default mask (a set bit takes that argument's default). d0_2 holds the easings.
package t1

import androidx.compose.animation.core.*

object k_2 {
    @JvmStatic fun a(animation: Any?, repeatMode: RepeatMode?, mask: Int): InfiniteRepeatableSpec<Any?> =
        InfiniteRepeatableSpec(animation as AnimationSpec<Any?>, repeatMode ?: RepeatMode.Restart)
    @JvmStatic fun b(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): SpringSpec<Any?> =
        spring(if (mask and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio, if (mask and 2 != 0) Spring.StiffnessMedium else stiffness, visibilityThreshold)
    @JvmStatic fun c(durationMillis: Int, mask: Int, easing: Easing?): TweenSpec<Any?> =
        tween(durationMillis, 0, if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)
}

object d0_2 { @JvmField val a: Easing = FastOutSlowInEasing; @JvmField val b: Easing = LinearOutSlowInEasing; @JvmField val c: Easing = LinearEasing }
