// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a postback request; none is made.
package com.applovin.impl.sdk.network

class d_2 private constructor()
