// Stand-in for Jetpack Compose UI's LayoutDirection under another build's shortened package (h5.s_2).
package h5

typealias s_2 = androidx.compose.ui.unit.LayoutDirection
