// Stand-in for layout composables of another build under a shortened package (mr.h_2): d lays out a padded block, k one item; the plain-view renderer shows each as an empty box with the modifier.
package mr

import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier

object h_2 {
    @JvmStatic
    fun d(modifier: k3.u_2, padding: b2.j1_2, composer: Any?, changed: Int) = Box(modifier as? Modifier ?: Modifier)

    @JvmStatic
    fun k(modifier: k3.u_2, item: jp.a_2, composer: Any?, changed: Int) = Box(modifier as? Modifier ?: Modifier)
}
