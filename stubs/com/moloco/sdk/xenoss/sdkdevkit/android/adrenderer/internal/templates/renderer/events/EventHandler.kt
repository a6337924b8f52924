// Stand-in for the Moloco ad renderer's JavaScript event handler contract (templates.renderer.events.EventHandler): the event names it takes, the handling of one event, its name.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events

import org.json.JSONObject

internal interface EventHandler {
    fun getSupportedEvents(): Set<String>

    fun handleEvent(event: JSONObject)

    fun getHandlerName(): String
}
