/*
 * Holds a reusable property reference that reads a Firebase Timestamp's seconds component.
 */
package app.timestamps

import com.google.firebase.Timestamp

internal object TimestampSecondsProperty {
    val SECONDS = Timestamp::seconds
}
