// Stand-in for Jetpack Compose foundation's lowered restart lambdas (j0_2): run as a restart scope's update, kind 1 composes a state holder's SaveableContent again.
package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.q_2
import androidx.compose.runtime.updateChangedFlags
import composables.ComposableContent

class j0_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Int, @JvmField val e: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, flags: Any?): Any? {
        when (e) {
            else -> (a as saveable.StateHolder).SaveableContent(b, c as ComposableContent, composer as q_2?, updateChangedFlags(d or 1))
        }
        return Unit
    }
}
