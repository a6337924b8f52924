/*
 * Turns an issueReward message, which arrives as JSON, into a Unit emitted on a shared flow that
 * collectors read through sharedEvents. Each matching message starts a coroutine in the given
 * scope, which defaults to the main dispatcher, so handleEvent returns without waiting for the
 * emit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.scheduling.DispatcherProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class IssueRewardHandler(
    private val scope: CoroutineScope = CoroutineScope(DispatcherProvider().main)
) : EventHandler {
    override val name: String = "IssueRewardEventHandler"
    override val supportedEvents: Set<String> = setOf("issueReward")
    /**
     * With no replay and no buffer, a reward emitted while nothing collects is dropped, and emit
     * waits for each active collector to take the value.
     */
    private val events: MutableSharedFlow<Unit> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    val sharedEvents: SharedFlow<Unit> = events.asSharedFlow()

    override fun handleEvent(event: JSONObject) {
        // getString throws a JSONException when the message has no event key.
        val eventName = event.getString("event")
        val supported = supportedEvents.first()
        if (eventName != supported) {
            MolocoLogger.debug(name, "Event not supported: $eventName")
            return
        }
        MolocoLogger.debug(name, "issueReward event received from JavaScript")
        scope.launch {
            events.emit(Unit)
        }
    }
}
