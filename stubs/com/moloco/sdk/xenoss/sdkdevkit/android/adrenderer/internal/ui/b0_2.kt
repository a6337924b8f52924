// Stand-in for the ad SDK's ad-UI button listener (renamed): a is told of a button.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2

interface b0_2 : a0_2 {
    fun a(button: a_2.c_2)
}
