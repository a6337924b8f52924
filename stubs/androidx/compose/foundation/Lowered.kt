// Stand-in for Jetpack Compose foundation, lowered names: background (a_2) and clickable (c_2) helpers; a click is recorded for the view.
package androidx.compose.foundation

import androidx.compose.ui.ClickElement
import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic fun a(modifier: Any?, vararg args: Any?): Modifier = modifier as? Modifier ?: Modifier
    @JvmStatic fun b(modifier: Any?, vararg args: Any?): Modifier = modifier as? Modifier ?: Modifier
}

object c_2 {
    /** clickable(enabled, label, role, onClick) with a mask of defaulted arguments (bit 0: enabled). */
    @JvmStatic fun d(modifier: Any?, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int): Modifier {
        val base = modifier as? Modifier ?: Modifier
        return if (enabled || mask and 1 != 0) base.then(ClickElement { onClick() }) else base
    }
}
