// Stand-in for the Mintegral ad SDK internals (com.mbridge.msdk, minified names): the back-press callback.
package com.mbridge.msdk.config.activity.backdispatcher

interface b_2 {
    fun a()
}
