// Stand-in for the ad SDK's publisher internals (renamed): its clock (k; k.a is the current time in milliseconds).
package com.moloco.sdk.internal.publisher

class q1_2(@JvmField val k: Clock = Clock { System.currentTimeMillis() }) {
    fun interface Clock {
        fun a(): Long
    }
}
