// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a child ad listener; the SDK never
// serves an ad here, so forwarding a load error to an activity does nothing.
package com.applovin.impl

import android.app.Activity

class a1_2 private constructor() {
    companion object {
        @JvmStatic fun b(listener: a1_2?, error: w0_2?, activity: Activity?) {}
    }
}
