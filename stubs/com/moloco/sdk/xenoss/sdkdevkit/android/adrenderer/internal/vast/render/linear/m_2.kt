// Stand-in for the ad SDK's VAST linear player (renamed).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

interface m_2
