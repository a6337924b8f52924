// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): an ad's native part; none is made.
package com.applovin.impl.sdk.ad

class d_2 private constructor()
