// Stand-in for the ad SDK's ad renderer (renamed): its MRAID handler (e).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.v_2

class e_2(@JvmField val e: v_2)
