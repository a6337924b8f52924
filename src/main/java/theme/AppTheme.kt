package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours the paywall and support screens read beside Material's scheme (LocalExtendedColors.current). */
data class ExtendedColors(
    val outline: Color,
    val secondaryText: Color,
)

val LocalExtendedColors = staticCompositionLocalOf { AppTheme.standard }

/** The app's theme: Material's defaults with the app's [ExtendedColors] provided to the content. */
object AppTheme {
    val standard = ExtendedColors(outline = Color(0xFFD9E0E6), secondaryText = SecondaryText)

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        MaterialTheme {
            CompositionLocalProvider(LocalExtendedColors provides standard, content = content)
        }
    }
}
