// Stand-in for Jetpack Compose UI text's AnnotatedString under another build's shortened name (v4.c_2): the stand-in's AnnotatedString.
package v4

typealias c_2 = androidx.compose.ui.text.AnnotatedString
