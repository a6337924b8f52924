// Stand-in for a shortened Compose effect lambda (kp.m_2): kind 15 is the context menu state's DisposableEffect, which closes it on dispose.
package kp

import androidx.compose.runtime.DisposableEffectResult

class m_2(@JvmField val a: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(scope: Any?): Any? = object : DisposableEffectResult {
        override fun dispose() {
            (a as? o2.b_2)?.close()
        }
    }
}
