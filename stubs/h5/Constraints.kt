// Stand-in for Compose UI's Constraints under a shortened package (h5): b_2 is Constraints packed in a long, c_2 its helpers (offset, constrainWidth/Height).
package h5

/**
 * Constraints packed in a: min width, max width, min height, max height in 16 bits each, from the high end;
 * 0xFFFF in a max slot is Infinity (Int.MAX_VALUE). Sizes from 0 to 65534 pack exactly.
 */
class b_2(@JvmField val a: Long) {
    companion object {
        private const val INFINITY_SLOT = 0xFFFFL

        private fun slot(packed: Long, index: Int): Int {
            val v = (packed ushr (48 - 16 * index)) and 0xFFFFL
            return if (v == INFINITY_SLOT && (index == 1 || index == 3)) Int.MAX_VALUE else v.toInt()
        }

        private fun put(value: Int): Long = if (value == Int.MAX_VALUE) INFINITY_SLOT else value.coerceIn(0, 0xFFFE).toLong()

        /** Packs the four bounds. */
        @JvmStatic fun pack(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
            (put(minWidth) shl 48) or (put(maxWidth) shl 32) or (put(minHeight) shl 16) or put(maxHeight)

        /** minWidth. */
        @JvmStatic fun j(constraints: Long): Int = slot(constraints, 0)
        /** maxWidth. */
        @JvmStatic fun h(constraints: Long): Int = slot(constraints, 1)
        /** minHeight. */
        @JvmStatic fun i(constraints: Long): Int = slot(constraints, 2)
        /** maxHeight. */
        @JvmStatic fun g(constraints: Long): Int = slot(constraints, 3)
    }
}

object c_2 {
    private fun grow(value: Int, by: Int): Int = if (value == Int.MAX_VALUE) value else (value + by).coerceAtLeast(0)

    /** Constraints.offset(horizontal, vertical): every bound moved by the amounts, never below 0. */
    @JvmStatic fun i(horizontal: Int, vertical: Int, constraints: Long): Long = b_2.pack(
        grow(b_2.j(constraints), horizontal), grow(b_2.h(constraints), horizontal),
        grow(b_2.i(constraints), vertical), grow(b_2.g(constraints), vertical),
    )

    /** constrainWidth: width clamped into [minWidth, maxWidth]. */
    @JvmStatic fun g(width: Int, constraints: Long): Int = width.coerceIn(b_2.j(constraints), maxOf(b_2.j(constraints), b_2.h(constraints)))

    /** constrainHeight: height clamped into [minHeight, maxHeight]. */
    @JvmStatic fun f(height: Int, constraints: Long): Int = height.coerceIn(b_2.i(constraints), maxOf(b_2.i(constraints), b_2.g(constraints)))
}
