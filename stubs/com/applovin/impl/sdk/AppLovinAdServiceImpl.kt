// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the ad service; it loads no ad, so
// neither loaded nor failed callbacks reach a listener.
package com.applovin.impl.sdk

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener

class AppLovinAdServiceImpl private constructor() {
    companion object {
        @JvmStatic fun f(service: AppLovinAdServiceImpl?, ad: AppLovinAd?, listener: AppLovinAdLoadListener?) {}
        @JvmStatic fun b(service: AppLovinAdServiceImpl?, error: AppLovinError?, listener: AppLovinAdLoadListener?) {}
    }
}

class AppLovinError private constructor()
