// Stand-in for Compose UI resources (renamed, n4): painterResource.
package n4

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

object b_2 {
    @JvmStatic fun a(id: Int, composer: Any?, flags: Int): Painter = painterResource(id)
}
