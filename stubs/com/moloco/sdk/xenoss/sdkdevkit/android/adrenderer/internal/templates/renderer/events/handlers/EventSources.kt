// Stand-in for the Moloco ad renderer's event owners (EventSource, FalseEventSource, UnitEventSource): each holds the shared flow its emitters send into.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import kotlinx.coroutines.flow.MutableSharedFlow

internal interface EventSource {
    val events: MutableSharedFlow<Event>

    interface Event
}

internal interface FalseEventSource {
    val events: MutableSharedFlow<Boolean>
}

internal interface UnitEventSource {
    val events: MutableSharedFlow<Unit>
}
