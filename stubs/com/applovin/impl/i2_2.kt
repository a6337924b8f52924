// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): an item list owner; with no items
// loaded, adding one changes nothing.
package com.applovin.impl

class i2_2 private constructor() {
    companion object {
        @JvmStatic fun b(owner: i2_2?, item: h2_2?, items: List<*>?) {}
    }
}
