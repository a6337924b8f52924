// Stand-in for Jetpack Compose UI resources under another build's shortened package (q4): painterResource.
package q4

import androidx.compose.ui.graphics.painter.Painter

object b_2 { @JvmStatic fun a(id: Int, composer: Any?, flags: Int): Painter = Painter(id) }
