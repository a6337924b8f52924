// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the view tracker; with no ad on
// screen there is nothing to track or time, so views and keyed tasks are dropped.
package com.applovin.impl

import android.view.View

class k4_2 private constructor() {
    companion object {
        @JvmStatic fun f(tracker: k4_2?, view: View?, views: List<*>?) {}
        @JvmStatic fun a(tracker: k4_2?, key: String?, task: Runnable?) {}
    }
}
