package com.unity3d.ads.core.data.datasource

import devlog.LogWriter

/** A deferred call on [a], picked by [b]: 24 trims the developer log store of the writer [a] by its row and age limits; 26 sends a state observer's drained change notifications. */
internal class b_2(val a: Any?, val b: Int) : () -> Unit {
    override fun invoke() {
        when (b) {
            24 -> (a as LogWriter).let { it.store.trim(it.maxRows, it.maxAgeMillis) }
            26 -> (a as i3.w_2).d()
        }
    }
}
