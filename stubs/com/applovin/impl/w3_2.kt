// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a mapping callback.
package com.applovin.impl

class w3_2 {
    fun interface b_2 {
        fun a(value: Any?): Any?
    }
}
