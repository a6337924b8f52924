// Stand-in for Jetpack Compose UI's SemanticsPropertyReceiver under a third build's shortened name (s4.n_2).
package s4

typealias n_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver
