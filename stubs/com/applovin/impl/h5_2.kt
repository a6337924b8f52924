// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a request's callback type (a_2).
package com.applovin.impl

class h5_2 private constructor() {
    interface a_2
}
