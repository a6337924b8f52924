package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidStates
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.Placement

/**
 * Emits a new MRAID state snapshot with the given visibility and placement.
 */
internal suspend fun MraidController.setState(visible: Boolean, placement: Placement) {
    // A snapshot equal to the current one is not delivered again to collectors.
    stateFlow.emit(MraidStates.Snapshot(visible, placement))
}
