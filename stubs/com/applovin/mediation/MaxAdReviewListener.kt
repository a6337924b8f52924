// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): the creative review listener type.
package com.applovin.mediation

interface MaxAdReviewListener
