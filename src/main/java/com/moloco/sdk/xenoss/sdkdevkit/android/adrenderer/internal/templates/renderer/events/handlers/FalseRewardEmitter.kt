/*
 * Emits false into the owner's events each time it is called as a function from a coroutine.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

internal class FalseRewardEmitter(
    private val owner: FalseEventSource
) {
    suspend operator fun invoke() {
        owner.events.emit(false)
    }
}
