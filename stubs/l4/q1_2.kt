// Stand-in for Jetpack Compose UI's platform composition locals under another build's shortened names (l4.q1_2): n is LocalLayoutDirection.
package l4

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

object q1_2 {
    @JvmField val n = Local(LocalLayoutDirection)

    /** A composition local as the lowered code provides it: c(value). */
    class Local<T>(private val local: ProvidableCompositionLocal<T>) {
        fun c(value: T): ProvidedValue<T> = local provides value
    }
}
