// Stand-in for the developer log viewer's screens under another build's shortened package (`is`): the filter model (g0_2), the screens (c0_2), the fixed labels (c_2) and the small click and label lambdas (j_2, k_2).
package `is`

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import app.logger.LogFilter
import app.logger.LogLevel

/** The viewer's filter model: the presets offered (d) and the filter chosen; resetFilter goes back to the default filter. */
open class g0_2(@JvmField val d: List<gs.e_2> = emptyList()) : androidx.lifecycle.ViewModel() {
    @JvmField var filter: LogFilter = LogFilter.DEFAULT

    fun resetFilter() {
        filter = LogFilter.DEFAULT
    }
}

object c0_2 {
    /** The time windows offered: none (every entry), then the last hour and the last day, in milliseconds. */
    @JvmField val b: List<Pair<Long?, String>> = listOf(null to "All", 3_600_000L to "Last hour", 86_400_000L to "Last 24 hours")

    /** The search field: shows text, hands each edit to onEvent. */
    @JvmStatic
    fun k(text: String, onEvent: (Any?) -> Unit, composer: Any?, changed: Int) {
        OutlinedTextField(value = text, onValueChange = { onEvent(it) })
    }

    /** The filter screen: a back button, then the presets by name. */
    @JvmStatic
    fun g(viewModel: g0_2, onBack: () -> Unit, composer: Any?, changed: Int) {
        TextButton(onClick = onBack) { Text("Back") }
        for (preset in viewModel.d) Text(preset.a)
    }
}

object c_2 {
    /** The chip label that resets the filter (composer, changed). */
    @JvmField val j: (Any?, Any?) -> Any? = { _, _ -> Text("All"); Unit }

    /** The dialog's confirm button label (row scope, composer, changed). */
    @JvmField val t: (Any?, Any?, Any?) -> Any? = { _, _, _ -> Text("OK"); Unit }
}

/** A duration row's or radio button's click: the chosen window (millis, null for none) goes into state. */
class j_2(@JvmField val a: Long?, @JvmField val b: Any?, @JvmField val c: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (b as MutableState<Any?>).value = a
    }
}

/** A level chip's label: the level's name (composer, changed). */
class k_2(@JvmField val a: LogLevel, @JvmField val b: Int, @JvmField val c: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Text(a.name)
        return Unit
    }
}
