// Stand-in for Moloco SDK ad renderer internals (renamed): the decorated ad's click-through, its trackers and its events.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import kotlinx.coroutines.CoroutineScope

interface f_2

/** The ad's click-through URL. */
class ClickThrough(@JvmField val b: String?)

/** The click trackers: [b] is emptied once they have fired. */
class ClickTracker(@JvmField var b: List<String>?, @JvmField val f: Any?, @JvmField val e: Any?, @JvmField val a: Any?)

/** Opens a URL. */
fun interface UrlOpener { fun a(url: String) }

/** The events an ad sends. */
enum class b_2 { ClickThrough }

open class d_2(@JvmField val a: ClickThrough, @JvmField val e: ClickTracker, @JvmField val b: UrlOpener, @JvmField val c: CoroutineScope) : f_2 {
    @JvmField val events = ArrayList<b_2>()
}

/** Sends [event] for [ad] when run; also runs as the coroutine block (scope, continuation) it is launched as. */
class c_2(@JvmField val ad: d_2, @JvmField val event: b_2, @JvmField val extra: Any?) : () -> Any?, (Any?, Any?) -> Any? {
    override fun invoke(): Any? {
        ad.events.add(event)
        return Unit
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? = invoke()
}
