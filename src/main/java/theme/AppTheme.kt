package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/** The app's theme: Material's defaults with the app's colours ([standard]) provided as LocalAppColors. */
object AppTheme {
    /** The app's colour set: the same colours LocalAppColors starts with. */
    val standard = AppColorSet(PrimaryText, PrimaryText, SecondaryText, Color(0xFFD9E0E6), Color(0xFFE5EBF0))

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        MaterialTheme {
            CompositionLocalProvider(LocalAppColors provides standard, content = content)
        }
    }
}
