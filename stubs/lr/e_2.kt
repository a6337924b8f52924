// Stand-in for the theme's accent-colour composition local under a shortened package (lr): e_2.b the local, b_2 its colours (a = accent, packed).
package lr

import androidx.compose.ui.graphics.packed

class b_2(@JvmField val a: Long)

object e_2 {
    @JvmField val b = androidx.compose.runtime.ProvidableCompositionLocal { b_2(theme.Accent.packed()) }
}
