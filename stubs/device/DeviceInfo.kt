// Stand-in for Jetpack Compose foundation's Box (renamed): composes the content inside a box drawn with the modifier.
package device

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier

object DeviceInfo {
    @JvmStatic
    fun Content(modifier: Modifier, content: Function2<Any?, Any?, Any?>, composer: Any?, changed: Int) {
        Box(modifier) { content.invoke(composer, 0) }
    }
}
