// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a list item; none is ever made.
package com.applovin.impl

class h2_2 private constructor()
