// Stand-in for the Moloco SDK's VAST companion under shortened names (render.companion): c_2 keeps the last tap (i) and handles clicks (f); its kind (b) and target (a) are those it was made with; j_2 is the companion view's holder.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2

open class c_2(@JvmField val a: Any?, @JvmField val b: Int) {
    /** The events it was told of (e), in order. */
    @JvmField val events: ArrayList<b_2> = ArrayList()

    open fun e(event: b_2) {
        events.add(event)
    }

    @JvmField var i: a_2.f_2? = null
    @JvmField val clicks: ArrayList<a_2.f_2> = ArrayList()

    /** A click on the companion at tap. */
    open fun f(tap: a_2.f_2) {
        clicks.add(tap)
    }
}

open class j_2

/** The companion controller of another build (l_2) and its renderer (e_2): e_2 keeps the last tap (i) and the clicks (f). */
interface l_2

open class e_2 : l_2 {
    @JvmField var i: a_2.f_2? = null
    @JvmField val clicks: ArrayList<a_2.f_2> = ArrayList()

    /** A click at position. */
    open fun f(position: a_2.f_2) {
        clicks.add(position)
    }
}
