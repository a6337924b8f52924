// Stand-in for Jetpack Compose UI graphics under shortened names (o3): s_2 a brush, h1_2 the graphics-layer scope (a sets the alpha).
package o3

typealias s_2 = androidx.compose.ui.graphics.Brush

interface h1_2 { fun a(alpha: Float) }
