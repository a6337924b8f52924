// Stand-in for Firebase common (com.google.firebase:firebase-common): a point in time as seconds and nanoseconds.
package com.google.firebase

class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp> {
    init {
        // Seconds go unchecked; Firebase's Timestamp also limits them to years 1 through 9999.
        require(nanoseconds in 0 until 1_000_000_000) { "Timestamp nanoseconds out of range: $nanoseconds" }
    }

    override fun compareTo(other: Timestamp): Int =
        if (seconds != other.seconds) seconds.compareTo(other.seconds) else nanoseconds.compareTo(other.nanoseconds)

    override fun equals(other: Any?): Boolean = other is Timestamp && compareTo(other) == 0

    override fun hashCode(): Int = seconds.hashCode() * 31 + nanoseconds

    override fun toString(): String = "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"
}
