// Stand-in for an ad SDK internal service (renamed): built around the service it is given.
package com.moloco.sdk.internal

class y_2(@JvmField val a: Any?)
