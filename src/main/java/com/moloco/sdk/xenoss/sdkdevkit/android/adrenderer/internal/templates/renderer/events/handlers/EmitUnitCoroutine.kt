/*
 * Shortcut that emits Unit as a bare signal into a shared flow.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend inline fun MutableSharedFlow<Unit>.emitUnit() = emit(Unit)
