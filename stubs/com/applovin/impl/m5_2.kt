// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a native ad; the stand-in
// never loads one, and every accessor (c3_2, o3_2, sdk.ad.b_2, AppLovinNativeAdImpl) answers with no data.
package com.applovin.impl

class m5_2 internal constructor()
