// Stand-in for Compose foundation's lazy list placement block (renamed into this package): reads the placement invalidator, then places the positioned items and the sticky ones.
package com.brilabex.garvivo.android.utils

import androidx.compose.runtime.State

class e_2(
    @JvmField val a: Any?,
    @JvmField val b: List<d2.s_2>,
    @JvmField val c: List<d2.s_2>,
    @JvmField val d: Boolean,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        // Reading the invalidator makes a later write to it place the items again.
        (a as? State<*>)?.value
        for (item in b) item.o(scope, d)
        for (item in c) item.o(scope, d)
        return Unit
    }
}
