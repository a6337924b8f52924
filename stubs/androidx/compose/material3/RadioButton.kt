// Stand-in for Jetpack Compose material3's RadioButton: a plain android.widget.RadioButton.
package androidx.compose.material3

import androidx.compose.foundation.ComposeViews
import androidx.compose.ui.Modifier
import android.widget.RadioButton as RadioView

/** A radio button showing [selected]; a click calls [onClick] (none makes it read-only). */
fun RadioButton(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true, colors: Any? = null) {
    val radio = RadioView(ComposeViews.context)
    radio.isChecked = selected
    radio.isEnabled = enabled && onClick != null
    radio.setOnClickListener { onClick?.invoke() }
    ComposeViews.add(radio, modifier)
}
