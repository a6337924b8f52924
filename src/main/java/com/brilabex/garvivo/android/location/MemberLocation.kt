/*
 * Holds one member's position, accuracy, time and user ID; @Keep preserves the class under code
 * shrinking.
 */
package com.brilabex.garvivo.android.location

import androidx.annotation.Keep

@Keep
data class MemberLocation(
    var latitude: Double,
    var longitude: Double,
    var accuracy: Float,
    var time: Long,
    var userId: Long
) {
    companion object
}
