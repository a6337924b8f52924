package theme

import androidx.compose.ui.graphics.Color

/** The colour roles of the Black Friday paywall: a dark navy on white with a coral accent. */
object AppColors {
    val primary = Color(0xFFDA6C56)
    val secondary = Color(0xFF011A26)
    val tertiary = Color(0xFF011A26)
    val onTertiary = Color(0xFFFFFFFF)
    val white = Color(0xFFFFFFFF)
}
