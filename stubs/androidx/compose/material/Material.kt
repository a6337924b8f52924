// Stand-in for Jetpack Compose Material (androidx.compose.material): Text and MaterialTheme, as in the Material 3 stand-in.
package androidx.compose.material

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

fun Text(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, fontSize: TextUnit = TextUnit.Unspecified,
         fontWeight: FontWeight? = null, textAlign: TextAlign? = null, maxLines: Int = Int.MAX_VALUE, style: TextStyle = TextStyle.Default) =
    androidx.compose.material3.Text(text, modifier, color, fontSize, fontWeight = fontWeight, textAlign = textAlign, maxLines = maxLines, style = style)

class Typography(val h6: TextStyle = TextStyle(fontSize = TextUnit(20f)), val body1: TextStyle = TextStyle(fontSize = TextUnit(16f)),
                 val body2: TextStyle = TextStyle(fontSize = TextUnit(14f)), val subtitle1: TextStyle = TextStyle(fontSize = TextUnit(16f)),
                 val caption: TextStyle = TextStyle(fontSize = TextUnit(12f)), val subtitle2: TextStyle = TextStyle(fontSize = TextUnit(14f)), val button: TextStyle = TextStyle(fontSize = TextUnit(14f)))

/**
 * A fresh default Typography on each read; Compose's Material theme gives the typography provided
 * by the nearest MaterialTheme.
 */
object MaterialTheme { val typography: Typography get() = Typography() }
fun MaterialTheme(content: () -> Unit) = content()
