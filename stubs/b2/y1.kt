// Stand-in for Jetpack Compose foundation layout's RowScope under another build's shortened name (b2.y1).
package b2

typealias y1 = androidx.compose.foundation.layout.RowScope
