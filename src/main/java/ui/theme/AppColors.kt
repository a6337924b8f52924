package ui.theme

import androidx.compose.ui.graphics.Color
import theme.Accent
import theme.IconDefault
import theme.PrimaryBackground
import theme.PrimaryText
import theme.SecondaryText

/** The colour roles of the onboarding screens (join circle): accent, icons, secondary text, errors, input fields. */
object AppColors {
    val accent = Accent
    val iconTint = IconDefault
    val textSecondary = SecondaryText
    val error = Color(0xFFD32F2F)
    val fieldBackground = Color(0xFFF2F4F7)
    val background = PrimaryBackground
    val textPrimary = PrimaryText
    val primary = Accent
    /** The band behind the support card's illustration. */
    val headerBackground = app.theme.AppColors.Swatch02
}
