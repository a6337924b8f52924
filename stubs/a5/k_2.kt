// Stand-in for a shortened-package completion handler (a5): kind 4 closes a Recomposer stand-in once its effect job ends.
package a5

import androidx.compose.runtime.u2_2
import androidx.compose.runtime.v2_2

class k_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (kind == 4) {
            val recomposer = a as u2_2
            synchronized(recomposer.b) {
                recomposer.d = (b as Throwable?) ?: cause
                recomposer.t.value = v2_2.ShutDown
            }
        }
    }
}
