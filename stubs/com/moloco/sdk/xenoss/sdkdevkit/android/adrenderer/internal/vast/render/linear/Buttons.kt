// Stand-in for the Moloco SDK's linear ad button tracking under shortened names (render.linear): i records a rendered button, h a button type no longer shown.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2

interface f_2 {
    fun i(button: a_2.c_2)
}

open class m_2 : f_2 {
    @JvmField val rendered: ArrayList<a_2.c_2> = ArrayList()

    override fun i(button: a_2.c_2) {
        rendered.removeAll { it.a == button.a }
        rendered.add(button)
    }

    fun h(type: a_2.c_2.a_3) {
        rendered.removeAll { it.a == type }
    }
}
