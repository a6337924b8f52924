// Stand-in for Moloco SDK ad renderer internals (renamed): the companion ad's controller, which records where it was clicked.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

interface l_2

open class e_2 : l_2 {
    /** The position of the last click. */
    @JvmField var i: Long? = null
    @JvmField val clicks = ArrayList<Long>()

    /** A click at [position]. */
    open fun f(position: Long) {
        clicks.add(position)
    }
}
