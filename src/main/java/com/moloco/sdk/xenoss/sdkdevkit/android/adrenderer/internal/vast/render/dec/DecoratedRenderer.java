/*
 * Combines the companion renderer contract with long-click handling into one type and adds no
 * members of its own.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LongClickAdapter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionRenderer;

public interface DecoratedRenderer extends CompanionRenderer, LongClickAdapter {
}
