/*
 * Turns a packed anchor position into a placement point, moved left by half the width and up by a
 * third of the height held in sizeState. Axis picks a branch, but both branches compute the same
 * value.
 */
package app.arrival

import androidx.compose.runtime.a2_2

class OffsetLambda(
    offset: Long,
    sizeState: a2_2,
    axis: Int,
) : (Any?) -> Any? {

    @JvmField
    val axis: Int = axis

    @JvmField
    val offset: Long = offset

    @JvmField
    val sizeState: a2_2 = sizeState

    override fun invoke(any: Any?): Any? {
        when (axis) {
            0 -> {
                val offset = this.offset
                // offset holds two float bit patterns, x in the high 32 bits and y in the low 32,
                // and each is truncated to Int. The size packs width high and height low. Example:
                // offset (100.7, 300) with size 40 by 90 gives (80, 270).
                var i = Float.fromBits((offset shr 32).toInt()).toInt()
                val j = (sizeState.value as e5.r_2).a
                // Center horizontally, place a third of the height above the anchor
                return e5.o_2(
                    ((i - (j shr 32).toInt() / 2L).toInt().toLong() and 0xffffffffL) shl 32 or
                            ((Float.fromBits(offset.toInt()).toInt() - (j.toInt() / 3L).toInt()).toLong() and 0xffffffffL)
                )
            }

            else -> {
                val offset = this.offset
                var i = Float.fromBits((offset shr 32).toInt()).toInt()
                val j = (sizeState.value as e5.r_2).a

                return e5.o_2(
                    ((i - (j shr 32).toInt() / 2L).toInt().toLong() and 0xffffffffL) shl 32 or
                            ((Float.fromBits(offset.toInt()).toInt() - (j.toInt() / 3L).toInt()).toLong() and 0xffffffffL)
                )
            }
        }
    }
}
