package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours the paywall screens read from the theme (LocalAppColors.current): text, borders, dividers. */
class AppColorSet(
    val text: Color,
    val textPrimary: Color,
    val secondaryText: Color,
    val border: Color,
    val divider: Color,
) {
    /** The names other screens read: outline is the border, textSecondary the secondary text. */
    val outline: Color get() = border
    val textSecondary: Color get() = secondaryText
    /** The sample notification card's time text. */
    val subtleText: Color get() = secondaryText
}

val LocalAppColors = staticCompositionLocalOf {
    AppColorSet(PrimaryText, PrimaryText, SecondaryText, Color(0xFFD9E0E6), Color(0xFFE5EBF0))
}

/** The accent under the name the locker paywall reads. */
val AccentColor = Accent

/** The link and join-circle text colours of the welcome page. */
val LinkTextColor = app.theme.AppColors.Swatch20
val JoinGroupTextColor = app.theme.AppColors.Swatch05
