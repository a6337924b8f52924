// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a mediation adapter wrapper; none is made.
package com.applovin.impl

class g3_2 private constructor()
