// Stand-in for Jetpack Compose UI text's TextDecoration under a shortened name (d5.y_2): the stand-in's own.
package d5

typealias y_2 = androidx.compose.ui.text.style.TextDecoration
