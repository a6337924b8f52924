/*
 * Shortcut that emits false into a Boolean shared flow from a coroutine.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend inline fun MutableSharedFlow<Boolean>.emitFalse() = emit(false)
