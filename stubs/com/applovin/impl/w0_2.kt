// Stand-in for AppLovin MAX internals (com.applovin:applovin-sdk, minified names): a MAX error; none is ever made.
package com.applovin.impl

class w0_2 private constructor()
