// Stand-in for the Moloco SDK's linear ad button tracking under shortened names (render.linear f_2.i / f_2.h): the buttons a player shows, by type.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2
import java.util.WeakHashMap

private val renderedButtons = WeakHashMap<f_2, MutableList<a_2.c_2>>()

/** The buttons the player shows now, in the order they were rendered. */
val f_2.buttons: List<a_2.c_2> get() = synchronized(renderedButtons) { renderedButtons[this]?.toList() ?: emptyList() }

/** A button was rendered: it replaces any shown button of its type. */
fun f_2.i(button: a_2.c_2) {
    synchronized(renderedButtons) {
        val list = renderedButtons.getOrPut(this) { ArrayList() }
        list.removeAll { it.a == button.a }
        list.add(button)
    }
}

/** The button of this type is no longer shown. */
fun f_2.h(type: a_2.c_2.a_3) {
    synchronized(renderedButtons) { renderedButtons[this]?.removeAll { it.a == type } }
}
