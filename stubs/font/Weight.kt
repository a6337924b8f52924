// Stand-in for Compose UI's lowered FontWeight constants under the short name the first commit reads (strong = Bold).
package font

import androidx.compose.ui.text.font.FontWeight

object Weight {
    @JvmField
    val strong: FontWeight = FontWeight.Bold
}
