// Stand-in for Compose UI's TextStyle, SpanStyle and ParagraphStyle (renamed), with packed colours (Long) and text units (Long: type bits 32-39).
package text

import fonts.FontFamily
import fonts.FontStyle
import fonts.FontSynthesis
import fonts.FontWeight
import graphics.MarkerOptionsData
import textstyle.BaselineShift
import textstyle.GeometricTransform
import textstyle.TextDecoration
import textstyle.TextIndent
import textstyle.TextMotion

class SpanStyleData(
    @JvmField val color: Long, @JvmField val fontSize: Long, @JvmField val fontWeight: FontWeight?,
    @JvmField val fontStyle: FontStyle?, @JvmField val fontSynthesis: FontSynthesis?, @JvmField val fontFamily: FontFamily?,
    @JvmField val fontFeatureSettings: String?, @JvmField val letterSpacing: Long, @JvmField val baselineShift: BaselineShift?,
    @JvmField val textGeometricTransform: GeometricTransform?, @JvmField val localeList: Any?, @JvmField val background: Long,
    @JvmField val textDecoration: TextDecoration?, @JvmField val shadow: MarkerOptionsData?, @JvmField val platformStyle: Any?,
    @JvmField val drawStyle: Any?
)

/** ParagraphStyle: alignment, direction, hyphens and line break are Compose's int values. */
class MapEntryDirect(
    @JvmField val textAlign: Int, @JvmField val textDirection: Int, @JvmField val lineHeight: Long,
    @JvmField val textIndent: TextIndent?, @JvmField val platformStyle: Any?, @JvmField val lineHeightStyle: Any?,
    @JvmField val lineBreak: Int, @JvmField val hyphens: Int, @JvmField val textMotion: TextMotion?
)

class TextStyle2(@JvmField val spanStyle: SpanStyleData, @JvmField val paragraphStyle: MapEntryDirect, @JvmField val platformStyle: Any?)

/** Compose's span defaults: black text of 14 sp, no letter spacing, transparent background. */
object StyleDefaults {
    const val COLOR: Long = -0x100000000000000L
    const val FONT_SIZE: Long = 0x100000000L or 0x41600000L
    const val LETTER_SPACING: Long = 0x100000000L
    const val BACKGROUND: Long = 0L
}

/** Compose's paragraph default: an unspecified line height (NaN, no type bits). */
object TextDefaults {
    const val LINE_HEIGHT: Long = 0x7fc00000L
}

/** TextRange packing: start in the high 32 bits, end in the low 32 bits. */
object TextRanges {
    @JvmStatic
    fun rangeStart(range: Long): Int = minOf((range shr 32).toInt(), range.toInt())

    @JvmStatic
    fun rangeEnd(range: Long): Int = maxOf((range shr 32).toInt(), range.toInt())
}
