// Stand-in for the Mintegral SDK's component info provider (com.mbridge.msdk) under its short name: keeps the info it is given.
package com.mbridge.msdk.config.component.info.provider

class a_2 {
    @JvmField val info = HashMap<Any?, Any?>()

    companion object {
        @JvmStatic
        fun a(provider: a_2, map: MutableMap<Any?, Any?>?) {
            if (map != null) provider.info.putAll(map)
        }
    }
}
