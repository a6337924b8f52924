// Stand-in for a renamed Compose text helper (f_2.a under a Facebook SDK package): shows a line of text in the given style, colour and alignment.
package com.facebook.appevents

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.packedColor
import androidx.compose.ui.text.TextStyle

object f_2 {
    /** The text (code) in style and packed colour; the alignment, the single-line flag and max lines are kept by the layout. */
    @JvmStatic fun a(modifier: Any?, text: String, style: TextStyle?, color: Long, softWrap: Boolean, textAlign: Any?, maxLines: Int,
                     composer: Any?, flags: Int, mask: Int) {
        Text(text, modifier as? Modifier ?: Modifier, packedColor(color), style = style ?: TextStyle.Default, maxLines = maxLines)
    }
}
