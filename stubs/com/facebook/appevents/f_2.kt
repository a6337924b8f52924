// Stand-in for a renamed Compose text helper (f_2.a under a Facebook SDK package): shows a text in the given style, colour, alignment and line limit.
package com.facebook.appevents

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.packedColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

object f_2 {
    /**
     * The text in style and colour (a Color or a packed one); the alignment is a TextAlign or its lowered holder
     * (g5.x_2); flag is a style switch of the helper that the plain-view renderer does not draw.
     */
    @JvmStatic
    fun a(modifier: Any? = Modifier, text: String, style: TextStyle? = null, color: Any? = null, flag: Boolean = false,
          textAlign: Any? = null, maxLines: Int = Int.MAX_VALUE, composer: Any? = null, flags: Int = 0, mask: Int = 0) {
        val shownColor = when (color) {
            is Color -> color
            is Long -> packedColor(color)
            else -> Color.Unspecified
        }
        Text(text, modifier as? Modifier ?: Modifier, shownColor, textAlign = textAlign as? TextAlign,
            style = style ?: TextStyle.Default, maxLines = maxLines)
    }

    /** The same for an annotated text (links keep their click handlers). */
    @JvmStatic
    fun b(modifier: Any? = Modifier, text: androidx.compose.ui.text.AnnotatedString, style: TextStyle? = null, color: Any? = null,
          textAlign: Any? = null) {
        val shownColor = when (color) {
            is Color -> color
            is Long -> packedColor(color)
            else -> Color.Unspecified
        }
        Text(text, modifier as? Modifier ?: Modifier, shownColor, textAlign = textAlign as? TextAlign, style = style ?: TextStyle.Default)
    }
}
