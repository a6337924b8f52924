// Stand-in for Compose Material's lowered Text composable (TextKt) under the short name the first commit calls: draws through the Material stand-in.
package material

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

object Texts {
    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: Any?, letterSpacing: Long,
             textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?,
             composer: Any?, changed: Int, changed1: Int, defaults: Int) {
        val size = if (fontSize == 0L) TextUnit.Unspecified else TextUnit(Float.fromBits(fontSize.toInt()))
        androidx.compose.material.Text(text, modifier ?: Modifier, fontSize = size, fontWeight = fontWeight)
    }
}
