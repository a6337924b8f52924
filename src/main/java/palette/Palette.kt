package palette

import androidx.compose.ui.graphics.Color

/** The welcome screen's text and card colours, the app's own text colours (theme) under the names it uses. */
val TextPrimary: Color = theme.TextPrimary
val TextSecondary: Color = theme.TextSecondary
val CardBorder: Color = Color(0xFFDDE5EC)
