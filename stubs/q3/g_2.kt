// Stand-in for Jetpack Compose UI graphics' DrawStyle under a shortened name (q3.g_2): the stand-in's own.
package q3

typealias g_2 = androidx.compose.ui.graphics.drawscope.DrawStyle
