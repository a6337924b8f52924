// Stand-in for Jetpack Compose UI text's FontWeight under a third build's shortened name (w4.k0_2): the class, whose
// companion holds the lowered constants g..j (W600..W900), as z4.j0_2 does.
package w4

typealias k0_2 = androidx.compose.ui.text.font.FontWeight
