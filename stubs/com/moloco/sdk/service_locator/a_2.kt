// Stand-in for the ad SDK's service locator (renamed): i.b gives the service registered as i.a, null until set.
package com.moloco.sdk.service_locator

class a_2 {
    object i {
        @JvmField
        var a: Any? = null

        fun b(): Any? = a
    }
}
