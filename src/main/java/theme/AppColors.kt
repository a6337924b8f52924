package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.packed

/** The colour roles of the Black Friday paywall: a dark navy on white with a coral accent. */
object AppColors {
    val primary = Color(0xFFDA6C56)
    val secondary = Color(0xFF011A26)
    val tertiary = Color(0xFF011A26)
    val onTertiary = Color(0xFFFFFFFF)
    val white = Color(0xFFFFFFFF)

    /** The invite screen's colours, packed as its lowered code reads them. */
    val accent: Long = Accent.packed()
    val textPrimary: Long = PrimaryText.packed()
    val textSecondary: Long = SecondaryText.packed()
    val divider: Long = Color(0xFFE5EBF0).packed()
}
