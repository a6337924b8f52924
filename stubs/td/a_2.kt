// Stand-in for Jetpack Compose foundation's Box under another build's shortened package (td): b composes the content in a box with the modifier, as device.DeviceInfo does.
package td

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun b(modifier: k3.u_2, content: g3.d_2, composer: Any?, changed: Int) =
        device.DeviceInfo.Content(modifier as? Modifier ?: Modifier, content, composer, changed)
}
