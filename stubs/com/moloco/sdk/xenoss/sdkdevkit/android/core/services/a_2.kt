// Stand-in for the ad SDK's core UI services (renamed): c_2 is an ad button the listeners are told of.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

class a_2 {
    open class c_2
}
