// Stand-in for Moloco SDK ad renderer internals (renamed): the linear (video) ad's controller, which records its clicks.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

interface m_2

open class f_2 : m_2 {
    @JvmField val clicks = ArrayList<Long?>()

    /** A click at [position]; [byUser] tells a user's click from a programmatic one. */
    open fun j(byUser: Boolean, position: Long?) {
        clicks.add(position)
    }
}
