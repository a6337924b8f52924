// Stand-in for Jetpack Compose UI text's TextStyle under another build's shortened name (v4.a1_2): the stand-in's TextStyle.
package v4

typealias a1_2 = androidx.compose.ui.text.TextStyle
