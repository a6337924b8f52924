// Stand-in for Jetpack Compose UI graphics under a shortened name (o3.h1_2): the graphics-layer scope (a sets the alpha).
package o3

interface h1_2 { fun a(alpha: Float) }
