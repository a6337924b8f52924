/*
 * Acts as a placement callback: given a PlacementScope, it passes the held Placeable b and a zero
 * offset to one of PlacementScope's static calls, chosen by the integer a fixed at construction.
 * Only case 3 builds a packed offset itself, and it shifts that offset only when the scope's c()
 * is not Direction.Ltr and its d() is non-zero.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.layout.Placeable
import unit.Direction
import unit.PackedOffsets

class n_2(
    @JvmField val b: Placeable,
    @JvmField val a: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layoutScope: Placeable.PlacementScope) {
        // Cases 0, 7, 8, 9 and any unlisted value share the f call; cases 1, 2, 4, 5 and 6 share
        // the i call.
        when (a) {
            0 -> {
                Placeable.PlacementScope.f(layoutScope, b, 0, 0)
            }
            1 -> {
                Placeable.PlacementScope.i(layoutScope, b, 0, 0)
            }
            2 -> {
                Placeable.PlacementScope.i(layoutScope, b, 0, 0)
            }
            3 -> {
                // Mirror the horizontal position for right-to-left layouts
                if (layoutScope.c() != Direction.Ltr && layoutScope.d() != 0) {
                    val end = layoutScope.d() - b.a
                    val start = 0
                    Placeable.PlacementScope.a(layoutScope, b)
                    // The packed value keeps start in the low 32 bits and end minus start in the
                    // high 32 bits; with d() = 300 and b.a = 100, end is 200 and the value is 200
                    // shl 32, which is then added to b.e.
                    b.d0(
                        PackedOffsets.add((start.toLong() and 0xffffffffL) or ((end - start).toLong() shl 32), b.e),
                        0.0f,
                        null
                    )
                } else {
                    Placeable.PlacementScope.a(layoutScope, b)
                    // Outside the mirror condition the value added to b.e is zero.
                    b.d0(PackedOffsets.add(0L, b.e), 0.0f, null)
                }
            }
            4 -> {
                Placeable.PlacementScope.i(layoutScope, b, 0, 0)
            }
            5 -> {
                Placeable.PlacementScope.i(layoutScope, b, 0, 0)
            }
            6 -> {
                Placeable.PlacementScope.i(layoutScope, b, 0, 0)
            }
            7 -> {
                Placeable.PlacementScope.f(layoutScope, b, 0, 0)
            }
            8 -> {
                Placeable.PlacementScope.f(layoutScope, b, 0, 0)
            }
            9 -> {
                Placeable.PlacementScope.f(layoutScope, b, 0, 0)
            }
            else -> {
                Placeable.PlacementScope.f(layoutScope, b, 0, 0)
            }
        }
    }
}
