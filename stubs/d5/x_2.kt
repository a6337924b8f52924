// Stand-in for Compose UI text (renamed, d5): TextAlign's boxed holder; e is Center.
package d5

import androidx.compose.ui.text.style.TextAlign

class x_2(val value: TextAlign) {
    companion object {
        val e: TextAlign = TextAlign.Center
    }
}
