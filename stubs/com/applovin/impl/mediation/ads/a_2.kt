// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): the mediation ad listener holder
// and its listener type.
package com.applovin.impl.mediation.ads

class a_2 private constructor() {
    interface a_3
}
