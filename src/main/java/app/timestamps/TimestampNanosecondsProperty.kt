/*
 * Holds a reusable property reference that reads a Firebase Timestamp's nanoseconds component.
 */
package app.timestamps

import com.google.firebase.Timestamp

internal object TimestampNanosecondsProperty {
    val NANOSECONDS = Timestamp::nanoseconds
}
