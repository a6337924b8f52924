// Stand-in for Jetpack Compose foundation layout's fill-width element under a shortened name (app.callbacks2.c2_2):
// a(fraction) is fillMaxWidth(fraction) on the empty modifier.
package app.callbacks2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

object c2_2 { @JvmStatic fun a(fraction: Float): Modifier = Modifier.fillMaxWidth(fraction) }
