/*
 * Emits Unit into the owner's events on each call, as a signal that carries no data.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

internal class UnitRewardEmitter(
    private val owner: UnitEventSource
) {
    suspend operator fun invoke() {
        owner.events.emit(Unit)
    }
}
