// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a loader entry; none is ever made.
package com.applovin.impl

class h1_2 private constructor()
