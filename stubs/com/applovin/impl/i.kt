// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a mediated ad; none is ever loaded.
package com.applovin.impl

class i private constructor()
