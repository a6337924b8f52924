// Stand-in for the ad SDK's MRAID handler (renamed).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

interface v_2
