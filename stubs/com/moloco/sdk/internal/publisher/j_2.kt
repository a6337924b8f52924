// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): a rewarded ad, keyed by its ad unit id (b).
package com.moloco.sdk.internal.publisher

class j_2(@JvmField val b: String)
