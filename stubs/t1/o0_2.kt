// Stand-in for Jetpack Compose animation core's infinite transition under a shortened name (t1.o0_2): b is
// rememberInfiniteTransition(label), a is animateFloat(initial, target, spec, label) on it; the stand-in shows the start value.
package t1

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.State

object o0_2 {
    @JvmStatic
    fun b(label: String, composer: Any?, flags: Int): InfiniteTransition = rememberInfiniteTransition(label)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<*>,
          label: String, composer: Any?, flags: Int, mask: Int): State<Float> =
        transition.animateFloat(initialValue, targetValue, spec as InfiniteRepeatableSpec<Float>, label)
}
