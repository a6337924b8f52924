// Stand-in for AppLovin SDK (com.applovin:applovin-sdk): the postback listener type and the load listener
// and ad types of the ad service; nothing is loaded or sent.
package com.applovin.sdk

interface AppLovinPostbackListener

interface AppLovinAdLoadListener

interface AppLovinAd
