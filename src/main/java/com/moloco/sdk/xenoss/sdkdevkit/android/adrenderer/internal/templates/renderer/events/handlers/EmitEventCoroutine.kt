/*
 * Suspending extension that emits any event into a mutable shared flow.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend inline fun <T> MutableSharedFlow<T>.emitEvent(event: T) = emit(event)
