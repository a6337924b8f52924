// Stand-in for a merged composable-lambda class under Compose foundation's short name (lazy/layout o0_2): the log viewer's
// menu handlers; odd kinds (9 menu click, 11 filter chip) open the menu, even kinds (10, 12 dismiss) close it.
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.MutableState

class o0_2(@JvmField val expanded: MutableState<Boolean>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() { expanded.value = kind % 2 == 1 }
}
