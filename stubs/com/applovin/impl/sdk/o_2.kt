// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the SDK's delayed task scheduler;
// the stand-in SDK schedules no work.
package com.applovin.impl.sdk

class o_2 private constructor() {
    companion object {
        @JvmStatic fun a(scheduler: o_2?, delay: Long?, payload: Any?) {}
    }
}
