// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a request; none is made.
package com.applovin.impl

class i5_2 private constructor()
