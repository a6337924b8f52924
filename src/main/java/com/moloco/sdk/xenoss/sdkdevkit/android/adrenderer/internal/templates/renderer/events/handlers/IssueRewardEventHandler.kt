/*
 * Turns issueReward messages from ad JavaScript into Unit signals on a shared flow. handleEvent
 * reads the event name; on a match it logs and launches a coroutine on the given scope that emits
 * Unit, and any other name is only logged. The flow has no replay, so a collector that subscribes
 * after an emission never sees it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Handler for the issueReward event from JavaScript
 */
internal class IssueRewardEventHandler(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
) : EventHandler {

    private val _rewardEvents = MutableSharedFlow<Unit>()
    val rewardEvents: SharedFlow<Unit> = _rewardEvents.asSharedFlow()

    override fun getSupportedEvents(): Set<String> = setOf("issueReward")

    override fun handleEvent(event: JSONObject) {
        // getString throws JSONException if the message has no event key.
        when (event.getString("event")) {
            getSupportedEvents().first() -> {
                MolocoLogger.debug("IssueRewardEventHandler", "issueReward event received from JavaScript")
                // Launching lets handleEvent return at once, since emit can suspend until
                // subscribers take the value.
                scope.launch { _rewardEvents.emitUnit() }
            }
            else -> {
                MolocoLogger.debug("IssueRewardEventHandler", "Event not supported: ${event.getString("event")}")
            }
        }
    }

    override fun getHandlerName(): String = "IssueRewardEventHandler"
}
