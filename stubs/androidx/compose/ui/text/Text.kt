// Stand-in for Jetpack Compose UI text (androidx.compose.ui.text): styles and annotated strings as plain values; links become clickable spans.
package androidx.compose.ui.text

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit

data class TextStyle(
    val color: Color = Color.Unspecified, val fontSize: TextUnit = TextUnit.Unspecified, val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null, val fontFamily: FontFamily? = null, val letterSpacing: TextUnit = TextUnit.Unspecified,
    val background: Color = Color.Unspecified, val textDecoration: TextDecoration? = null, val textAlign: TextAlign = TextAlign.Unspecified,
    val lineHeight: TextUnit = TextUnit.Unspecified, val direction: LayoutDirection? = null, val brush: Brush? = null,
) {
    /**
     * Returns other whole when it is given and drops this style's fields, whereas Compose merges
     * field by field and lets only other's specified fields win.
     */
    fun merge(other: TextStyle?): TextStyle = other ?: this
    companion object {
        val Default = TextStyle()
        /** Lowered copy(color, fontSize, fontWeight, ...) of another build: colour packed, 0 keeps it; the rest is kept. */
        @JvmStatic fun b(style: TextStyle, color: Long, fontSize: Long, fontWeight: FontWeight?, vararg rest: Any?): TextStyle =
            style.copy(color = if (color == 0L || color == 16L) style.color else Color(color ushr 32), fontWeight = fontWeight ?: style.fontWeight,
                fontSize = if ((rest.lastOrNull() as? Int ?: -1) and 2 == 0) TextUnit(Float.fromBits(fontSize.toInt())) else style.fontSize)
    }
    /** The span style under another build's lowered name. */
    val a: SpanStyle get() = SpanStyle(color, fontSize, fontWeight, fontStyle, fontFamily, letterSpacing, background, textDecoration)
}

data class SpanStyle(
    val color: Color = Color.Unspecified, val fontSize: TextUnit = TextUnit.Unspecified, val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null, val fontFamily: FontFamily? = null, val letterSpacing: TextUnit = TextUnit.Unspecified,
    val background: Color = Color.Unspecified, val textDecoration: TextDecoration? = null,
) {
    /** The font size packed, as another build's lowered code reads it: unit type in the high 32 bits (1 sp, 0 unspecified), the value's bits in the low 32. */
    val b: Long get() = (if (fontSize.isSp) 0x100000000L else 0L) or (fontSize.value.toRawBits().toLong() and 0xffffffffL)
}

data class ParagraphStyle(val textAlign: TextAlign = TextAlign.Unspecified, val lineHeight: TextUnit = TextUnit.Unspecified)

class TextLinkStyles(val style: SpanStyle? = null, val focusedStyle: SpanStyle? = null, val hoveredStyle: SpanStyle? = null, val pressedStyle: SpanStyle? = null)

/** A link in annotated text: a tag or URL, and what a click does. */
abstract class LinkAnnotation {
    abstract val styles: TextLinkStyles?
    abstract val linkInteractionListener: ((LinkAnnotation) -> Unit)?
    class Clickable(val tag: String, override val styles: TextLinkStyles? = null, override val linkInteractionListener: ((LinkAnnotation) -> Unit)?) : LinkAnnotation()
    class Url(val url: String, override val styles: TextLinkStyles? = null, override val linkInteractionListener: ((LinkAnnotation) -> Unit)? = null) : LinkAnnotation()
}

/** Text with styled ranges, string annotations and links. */
class AnnotatedString(
    val text: String,
    val spanStyles: List<Range<SpanStyle>> = emptyList(),
    val paragraphStyles: List<Range<ParagraphStyle>> = emptyList(),
    internal val annotations: List<Range<Any>> = emptyList(),
) : CharSequence, s4.c_2 {
    /**
     * The paragraph style is dropped here, unlike Compose, which covers the whole text with it.
     */
    constructor(text: String, spanStyle: SpanStyle?, paragraphStyle: ParagraphStyle? = null) :
        this(text, if (spanStyle == null) emptyList() else listOf(Range(spanStyle, 0, text.length)))
    data class Range<T>(val item: T, val start: Int, val end: Int, val tag: String = "")
    override val length: Int get() = text.length
    override fun get(index: Int): Char = text[index]
    /**
     * The slice keeps no styles or annotations, whereas Compose carries over the ranges inside it,
     * shifted.
     */
    override fun subSequence(startIndex: Int, endIndex: Int): AnnotatedString = AnnotatedString(text.substring(startIndex, endIndex))
    override fun toString() = text
    fun getStringAnnotations(tag: String, start: Int, end: Int): List<Range<String>> = getStringAnnotations(start, end).filter { it.tag == tag }
    /**
     * Here and in getLinkAnnotations, ranges that only touch the query count: an annotation over 0
     * to 3 is found for 3 to 5, which Compose's intersection test excludes.
     */
    @Suppress("UNCHECKED_CAST")
    fun getStringAnnotations(start: Int, end: Int): List<Range<String>> =
        annotations.filter { it.item is String && it.start <= end && it.end >= start } as List<Range<String>>
    @Suppress("UNCHECKED_CAST")
    fun getLinkAnnotations(start: Int, end: Int): List<Range<LinkAnnotation>> =
        annotations.filter { it.item is LinkAnnotation && it.start <= end && it.end >= start } as List<Range<LinkAnnotation>>
    operator fun plus(other: AnnotatedString): AnnotatedString = Builder(this).apply { append(other) }.toAnnotatedString()

    class Builder(capacity: Int = 16) {
        constructor(text: String) : this() { append(text) }
        constructor(text: AnnotatedString) : this() { append(text) }
        private val sb = StringBuilder(capacity)
        private val spans = ArrayList<Range<SpanStyle>>()
        private val paragraphs = ArrayList<Range<ParagraphStyle>>()
        private val annotations = ArrayList<Range<Any>>()
        private val open = ArrayList<MutableOpen>()
        private class MutableOpen(val item: Any, val start: Int, val tag: String)
        val length: Int get() = sb.length
        fun append(text: String) { sb.append(text) }
        fun append(char: Char) { sb.append(char) }
        fun append(text: CharSequence?) { if (text is AnnotatedString) append(text) else sb.append(text) }
        fun append(text: AnnotatedString) {
            val at = sb.length
            sb.append(text.text)
            // Paragraph styles of the appended text are not copied, so they are lost, unlike in
            // Compose.
            text.spanStyles.forEach { spans.add(it.copy(start = it.start + at, end = it.end + at)) }
            text.annotations.forEach { annotations.add(it.copy(start = it.start + at, end = it.end + at)) }
        }
        fun addStyle(style: SpanStyle, start: Int, end: Int) { spans.add(Range(style, start, end)) }
        fun addStyle(style: ParagraphStyle, start: Int, end: Int) { paragraphs.add(Range(style, start, end)) }
        fun addStringAnnotation(tag: String, annotation: String, start: Int, end: Int) { annotations.add(Range(annotation, start, end, tag)) }
        fun addLink(url: LinkAnnotation, start: Int, end: Int) { annotations.add(Range(url, start, end)) }
        fun pushStyle(style: SpanStyle): Int { open.add(MutableOpen(style, sb.length, "")); return open.size - 1 }
        fun pushStyle(style: ParagraphStyle): Int { open.add(MutableOpen(style, sb.length, "")); return open.size - 1 }
        fun pushStringAnnotation(tag: String, annotation: String): Int { open.add(MutableOpen(annotation, sb.length, tag)); return open.size - 1 }
        fun pushLink(link: LinkAnnotation): Int { open.add(MutableOpen(link, sb.length, "")); return open.size - 1 }
        fun pop() {
            val o = open.removeAt(open.size - 1)
            when (o.item) {
                is SpanStyle -> spans.add(Range(o.item, o.start, sb.length))
                is ParagraphStyle -> paragraphs.add(Range(o.item, o.start, sb.length))
                else -> annotations.add(Range(o.item, o.start, sb.length, o.tag))
            }
        }
        fun pop(index: Int) { while (open.size > index) pop() }
        fun toAnnotatedString() = AnnotatedString(sb.toString(), ArrayList(spans), ArrayList(paragraphs), ArrayList(annotations))
    }
    companion object
}

fun buildAnnotatedString(builder: AnnotatedString.Builder.() -> Unit): AnnotatedString = AnnotatedString.Builder().apply(builder).toAnnotatedString()
inline fun <R : Any> AnnotatedString.Builder.withStyle(style: SpanStyle, block: AnnotatedString.Builder.() -> R): R {
    val index = pushStyle(style)
    try { return block(this) } finally { pop(index) }
}
inline fun <R : Any> AnnotatedString.Builder.withStyle(style: ParagraphStyle, block: AnnotatedString.Builder.() -> R): R {
    val index = pushStyle(style)
    try { return block(this) } finally { pop(index) }
}
inline fun <R : Any> AnnotatedString.Builder.withLink(link: LinkAnnotation, block: AnnotatedString.Builder.() -> R): R {
    val index = pushLink(link)
    try { return block(this) } finally { pop(index) }
}

/** Reads simple HTML into plain text, keeping links as clickable ranges. */
fun AnnotatedString.Companion.fromHtml(htmlString: String, linkStyles: TextLinkStyles? = null, linkInteractionListener: ((LinkAnnotation) -> Unit)? = null): AnnotatedString {
    // Only URL spans carry over, so bold, italic and other formatting that Compose's fromHtml
    // turns into span styles are lost.
    val spanned = android.text.Html.fromHtml(htmlString, android.text.Html.FROM_HTML_MODE_COMPACT)
    val builder = AnnotatedString.Builder(spanned.toString())
    for (span in spanned.getSpans(0, spanned.length, android.text.style.URLSpan::class.java))
        builder.addLink(LinkAnnotation.Url(span.url, linkStyles, linkInteractionListener), spanned.getSpanStart(span), spanned.getSpanEnd(span))
    return builder.toAnnotatedString()
}

class TextLayoutResult(val lineCount: Int = 1) {
    val hasVisualOverflow: Boolean get() = false
    /**
     * Always 0, so every position maps to the first character, whereas Compose returns the offset
     * under the point.
     */
    fun getOffsetForPosition(position: androidx.compose.ui.geometry.Offset): Int = 0
    /** Lowered names: d() whether the text overflows, c the size packed (width in the high 32 bits), b the
     *  paragraphs. Text is drawn by a TextView here and measures nothing, so the layout is empty. */
    fun d(): Boolean = hasVisualOverflow
    val c: Long get() = 0L
    val b: MultiParagraph get() = MultiParagraph(0f)
}

/** The laid-out paragraphs of a text layout; d is their width. */
class MultiParagraph(@JvmField val d: Float)

