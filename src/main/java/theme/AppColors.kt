package theme

import androidx.compose.ui.graphics.Color

/** The colour roles of the Black Friday paywall and the invite screen: a dark navy on white with a coral accent. */
object AppColors {
    val primary = Color(0xFFDA6C56)
    val secondary = Color(0xFF011A26)
    val tertiary = Color(0xFF011A26)
    val onTertiary = Color(0xFFFFFFFF)
    val white = Color(0xFFFFFFFF)
    val accent = Accent
    val divider = Color(0xFFE5EBF0)
    val textPrimary = PrimaryText
    val textSecondary = SecondaryText
}
