// Stand-in for Compose UI's lowered painterResource (PainterResources_androidKt) under the short name the first commit calls.
package graphics

import androidx.compose.ui.graphics.painter.Painter

object Painters {
    @JvmStatic
    fun painter(id: Int, composer: Any?, changed: Int): Painter = androidx.compose.ui.res.painterResource(id)
}
