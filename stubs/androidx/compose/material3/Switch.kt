// Stand-in for Jetpack Compose material3's Switch (and its lowered name a_2.a): a plain android.widget.Switch.
package androidx.compose.material3

import android.widget.Switch as SwitchView
import androidx.compose.foundation.ComposeViews
import androidx.compose.ui.Modifier

/** A switch showing [checked]; a flip calls [onCheckedChange] with the new value. */
fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, colors: Any? = null) {
    val switch = SwitchView(ComposeViews.context)
    switch.isChecked = checked
    switch.isEnabled = enabled
    switch.setOnCheckedChangeListener { _, now -> onCheckedChange?.invoke(now) }
    ComposeViews.add(switch, modifier)
}

object a_2 {
    /** Switch(checked, onCheckedChange, modifier); the fourth and fifth arguments are look options not drawn here. */
    @JvmStatic
    fun a(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, look: Boolean, colors: Any?) =
        Switch(checked, onCheckedChange, modifier ?: Modifier)
}
