/*
 * Holds one fixed event and emits it into the owner's events on every invocation from a coroutine.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

internal class ForwardEventEmitter(
    private val owner: EventSource,
    private val event: EventSource.Event
) {
    suspend operator fun invoke() {
        owner.events.emit(event)
    }
}
