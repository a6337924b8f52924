// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): an SDK event; none is made.
package com.applovin.impl

class b_2 private constructor()
