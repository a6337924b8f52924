// Stand-in for Compose UI's text style values (renamed): Compose's int values for alignment, direction, hyphens and line break, and the plain value classes.
package textstyle

/** Color.Unspecified as a packed colour. */
const val UnspecifiedForeground: Long = 16L

object TextAlign {
    const val START = 5
    const val UNSPECIFIED = Int.MIN_VALUE
}

object TextDirection {
    const val LTR = 1
    const val RTL = 2
    const val CONTENT = 3
    const val CONTENT_OR_LTR = 4
    const val CONTENT_OR_RTL = 5
    const val UNSPECIFIED = Int.MIN_VALUE
}

object Hyphens {
    const val NONE = 1
    const val UNSPECIFIED = Int.MIN_VALUE
}

object LineBreak {
    /** Simple strategy, normal strictness, no word break, packed one byte each. */
    const val DEFAULT = 0x010101
}

class BaselineShift(@JvmField val multiplier: Float)

class GeometricTransform(@JvmField val scaleX: Float, @JvmField val skewX: Float) {
    companion object {
        @JvmField val NONE = GeometricTransform(1f, 0f)
    }
}

class TextDecoration(@JvmField val mask: Int) {
    companion object {
        @JvmField val NONE = TextDecoration(0)
    }
}

class TextIndent(@JvmField val firstLine: Long, @JvmField val restLine: Long) {
    companion object {
        @JvmField val NONE = TextIndent(0L, 0L)
    }
}

class TextMotion(@JvmField val linearity: Int, @JvmField val subpixelTextPositioning: Boolean) {
    companion object {
        @JvmField val DEFAULT = TextMotion(2, false)
    }
}
