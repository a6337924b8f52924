/*
 * Acts as a one-argument callback that reads alphaState and applies it to whatever it is given,
 * with capacity choosing the path: either a float passed to a, or a color passed to W. It returns
 * Unit on every path.
 */
package app.arrival

import androidx.compose.runtime.g4_2
import o3.h1_2

class AlphaStateLambda(
    alphaState: g4_2,
    capacity: Int,
) : (Any?) -> Any? {

    @JvmField
    val capacity: Int = capacity

    @JvmField
    val alphaState: g4_2 = alphaState

    override fun invoke(any: Any?): Any? {
        // Capacity 0 and every value other than 1 run the same float path. The argument and
        // alphaState.value must have the types each branch casts to, or the cast throws.
        when (capacity) {
            0 -> {
                val h1_2 = any as h1_2
                val a = ((alphaState.value as Number).toFloat())
                h1_2.a(a)
            }

            1 -> {
                val f_2 = any as q3.f_2
                val color = (alphaState.value as o3.z_2).a
                // Skip drawing when the color is the unspecified sentinel
                if (!o3.z_2.c(color, o3.z_2.j)) {
                    q3.f_2.W(f_2, color, 0L, 0.0f, null, 126)
                }
            }

            else -> {
                val any_1 = any as h1_2
                val f_2_1 = ((alphaState.value as Number).toFloat())
                any_1.a(f_2_1)
            }
        }
        return Unit
    }
}
