// Stand-in for Jetpack Compose UI text's TextLayoutResult under another build's shortened name (v4.w0_2).
package v4

typealias w0_2 = androidx.compose.ui.text.TextLayoutResult
