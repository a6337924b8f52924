/*
 * Exposes Timestamp seconds as a property reference; get casts the receiver to Timestamp and
 * returns the Long boxed.
 */
package app.firestore

import com.google.firebase.Timestamp

import kotlin.jvm.internal.PropertyReference1Impl

object TimestampSecondsProperty :
    PropertyReference1Impl(
        Timestamp::class.java, "seconds", "getSeconds()J",
        0
    ) {
    override fun get(receiver: Any?): Any {
        return (receiver as Timestamp).seconds
    }
}
