package theme

import androidx.compose.ui.graphics.Color

// Colours of the delete-account screen: plain text, titles, icons on the light background.
val TextDefault = Color(0xFF333333.toInt())
val TextTitle = Color(0xFF111111.toInt())
val IconDefault = Color(0xFF555555.toInt())
val BackgroundDefault = Color(0xFFFFFFFF.toInt())
