package com.moloco.sdk.acm.http

/** A small lambda over a captured time under a shortened name: kind 5 maps a countdown tick to the whole seconds left until [endTime] (ms). */
class f_2(val endTime: Long, val kind: Int) : (Any?) -> Any? {
    override fun invoke(tick: Any?): Any? = (endTime - System.currentTimeMillis()) / 1000
}
