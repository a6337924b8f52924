// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): runs a script in the ad web view.
package com.applovin.impl

import android.webkit.WebView

class t8_2 private constructor() {
    companion object {
        @JvmStatic fun d(view: WebView?, script: String?, task: x4_2?) { view?.evaluateJavascript(script ?: return, null) }
    }
}
