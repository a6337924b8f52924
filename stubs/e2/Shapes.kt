// Stand-in for Jetpack Compose foundation shapes under a shortened package (e2): the rounded-corner shape (e_2) and its factories (f_2).
package e2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

open class e_2(size: Dp) : RoundedCornerShape(size, size, size, size)

object f_2 {
    /** The circle: corners of half the size. */
    @JvmStatic fun a(): e_2 = e_2(Dp(50f))

    /** Every corner rounded by [size] dp. */
    @JvmStatic fun b(size: Float): e_2 = e_2(Dp(size))
}
