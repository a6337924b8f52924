// Stand-in for the Moloco SDK's internal event-handler registry (handlers.h_2), read only by w2_2's unbuilt else kind: an empty handler list.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

class h_2 {
    @JvmField
    val a: List<Handler> = emptyList()

    interface Handler {
        fun a(): List<Any?>
    }
}
