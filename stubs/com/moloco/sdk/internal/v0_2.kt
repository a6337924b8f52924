// Stand-in for an ad SDK internal service (renamed): built around the service it is given.
package com.moloco.sdk.internal

class v0_2(@JvmField val a: Any?)
