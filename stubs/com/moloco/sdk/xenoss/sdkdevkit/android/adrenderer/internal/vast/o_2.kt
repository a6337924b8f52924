// Stand-in for the ad SDK's VAST parser (renamed): a hands parsed items on to the adapter.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import com.moloco.sdk.common_adapter_internal.b_2

class o_2 {
    companion object {
        @JvmStatic
        fun a(items: List<*>, adapter: b_2) {
            adapter.a(items)
        }
    }
}
