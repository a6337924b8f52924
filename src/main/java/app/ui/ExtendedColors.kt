package app.ui

/** The theme's colours (theme.LocalAppColors) under the name the sample notification cards read. */
val LocalExtendedColors = theme.LocalAppColors
