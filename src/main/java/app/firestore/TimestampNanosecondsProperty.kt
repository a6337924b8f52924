/*
 * Exposes the Timestamp nanoseconds getter as a property reference whose get casts the receiver
 * and returns the Int boxed as Any.
 */
package app.firestore

import com.google.firebase.Timestamp

import kotlin.jvm.internal.PropertyReference1Impl

object TimestampNanosecondsProperty :
    PropertyReference1Impl(
        Timestamp::class.java, "nanoseconds", "getNanoseconds()I",
        0
    ) {
    override fun get(receiver: Any?): Any {
        return (receiver as Timestamp).nanoseconds
    }
}
