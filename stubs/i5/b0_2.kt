// Stand-in for Compose UI's DialogProperties under a shortened name (i5.b0_2): dismiss on back, dismiss on a click outside,
// use the platform's default width; the stand-in's own DialogProperties.
package i5

typealias b0_2 = androidx.compose.ui.window.DialogProperties
