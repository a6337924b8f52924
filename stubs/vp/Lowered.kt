// Stand-in for Jetpack Compose UI's materialize under another build's shortened package (vp): the modifier is kept as it is.
package vp

import androidx.compose.ui.Modifier

object h_2 { @JvmStatic fun K(composer: Any?, modifier: Any?): Modifier = modifier as? Modifier ?: Modifier }
