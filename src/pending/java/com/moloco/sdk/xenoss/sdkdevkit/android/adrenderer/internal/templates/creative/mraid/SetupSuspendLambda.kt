/*
 * Suspend function object that, when invoked, gives the creative's mutableState a new StateUpdate
 * built from the allowOrientationChange flag and forceOrientation fixed at construction.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidMessages
import kotlinx.coroutines.CoroutineScope


/**
 * Publishes the given orientation properties as the creative's new state.
 */
internal class SetupSuspendLambda(
    private val creative: MraidCreative2,
    private val allowOrientationChange: Boolean,
    private val forceOrientation: ForceOrientation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // mutableState is the same object MraidCreative2 exposes as its state, and it starts as
        // StateUpdate(true, ForceOrientation.None).
        creative.mutableState.k(null, MraidMessages.StateUpdate(allowOrientationChange, forceOrientation))
    }
}
