// Stand-in for the Moloco SDK's VAST companion under shortened names (render.companion): c_2 keeps the last tap (i) and handles clicks (f); its kind (b) and target (a) are those it was made with; j_2 is the companion view's holder.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2

open class c_2(@JvmField val a: Any?, @JvmField val b: Int) {
    @JvmField var i: a_2.f_2? = null
    @JvmField val clicks: ArrayList<a_2.f_2> = ArrayList()

    /** A click on the companion at tap. */
    open fun f(tap: a_2.f_2) {
        clicks.add(tap)
    }
}

open class j_2
