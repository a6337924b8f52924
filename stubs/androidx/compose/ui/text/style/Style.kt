// Stand-in for Jetpack Compose UI text (androidx.compose.ui.text.style): alignment, decoration and overflow as plain values.
package androidx.compose.ui.text.style

@JvmInline
value class TextAlign(val value: Int) {
    companion object {
        val Left = TextAlign(1); val Right = TextAlign(2); val Center = TextAlign(3); val Justify = TextAlign(4)
        val Start = TextAlign(5); val End = TextAlign(6); val Unspecified = TextAlign(0)
    }
}

class TextDecoration(val mask: Int) {
    operator fun plus(decoration: TextDecoration) = TextDecoration(mask or decoration.mask)
    companion object { val None = TextDecoration(0); val Underline = TextDecoration(1); val LineThrough = TextDecoration(2) }
}

@JvmInline
value class TextOverflow(val value: Int) { companion object { val Clip = TextOverflow(1); val Ellipsis = TextOverflow(2); val Visible = TextOverflow(3) } }

/**
 * Accepts any alignment and trim values, unlike Compose's typed Alignment and Trim classes.
 */
class LineHeightStyle(val alignment: Any?, val trim: Any?)
