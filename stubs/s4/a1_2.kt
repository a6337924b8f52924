// Stand-in for Jetpack Compose UI text's TextStyle under a third build's shortened name (s4.a1_2): the stand-in's TextStyle.
package s4

typealias a1_2 = androidx.compose.ui.text.TextStyle
