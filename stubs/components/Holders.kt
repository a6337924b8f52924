// Stand-in for Jetpack Compose material composables (renamed): an icon drawn from a drawable, and a text with its choice of wording.
package components

import android.graphics.drawable.Drawable
import androidx.compose.foundation.ComposeViews
import androidx.compose.ui.Modifier

/** Draws an icon from a drawable. */
open class IconHolder {
    fun Icon(drawable: Drawable, composer: Any?, changed: Int) {
        val view = android.widget.ImageView(ComposeViews.context)
        view.setImageDrawable(drawable)
        ComposeViews.add(view, Modifier)
    }
}

object PaywallActions {
    @JvmStatic
    fun Content(title: text.StringHolder, choice: text.StringChoice, composer: Any?, changed: Int) {
        val shown = if (choice.upperCase) title.text.toString().uppercase() else title.text
        androidx.compose.material3.Text(text = shown.toString())
    }
}
