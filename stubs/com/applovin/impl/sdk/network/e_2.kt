// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a network request; none is made.
package com.applovin.impl.sdk.network

class e_2 private constructor()
