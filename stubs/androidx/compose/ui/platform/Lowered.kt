// Stand-in for Jetpack Compose UI platform, lowered names: testTag keeps the modifier.
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

object j_2 {
    @JvmStatic fun a(modifier: Any?, vararg args: Any?): Modifier = modifier as? Modifier ?: Modifier
}
