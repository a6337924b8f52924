// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the SDK core object; none is made.
package com.applovin.impl.sdk

class l_2 private constructor()
