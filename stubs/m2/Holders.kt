// Stand-in for Jetpack Compose material composables under another build's shortened package (m2): the text with its wording (m_2.a) and the icon drawn from a drawable (s_2.a), as components.PaywallActions and IconHolder draw them.
package m2

import android.graphics.drawable.Drawable

object m_2 {
    @JvmStatic
    fun a(title: text.StringHolder, choice: text.StringChoice, composer: Any?, changed: Int) =
        components.PaywallActions.Content(title, choice, composer, changed)
}

open class s_2 : components.IconHolder() {
    fun a(drawable: Drawable, composer: Any?, changed: Int) = Icon(drawable, composer, changed)
}
