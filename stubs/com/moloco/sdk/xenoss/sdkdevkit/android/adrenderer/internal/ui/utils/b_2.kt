// Stand-in for the Moloco SDK's UI helpers under a shortened name (ui.utils.b_2): b turns a packed float offset into a tap position.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2

object b_2 {
    @JvmStatic fun b(offset: Long): a_2.f_2 =
        a_2.f_2(java.lang.Float.intBitsToFloat((offset ushr 32).toInt()), java.lang.Float.intBitsToFloat(offset.toInt()))
}
