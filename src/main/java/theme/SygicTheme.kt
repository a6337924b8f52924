package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours the permission onboarding screens read from LocalSygicColors. */
class SygicColors(
    /** An icon on a surface in its active state. */
    val surfaceIconActive: Color,
)

val LocalSygicColors = staticCompositionLocalOf { SygicColors(surfaceIconActive = Accent) }

/** The panel behind the onboarding screens' bottom button. */
val BottomPanelBackground = PrimaryBackground

/** The screens' name for the theme's text and border colours (LocalAppColors). */
val LocalExtendedColors = LocalAppColors

/** The theme of the permission onboarding screens: Material 3 with the app's colours. */
@Composable
fun SygicTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
