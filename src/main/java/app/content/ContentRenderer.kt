package app.content

import clock.ServerClock

/** Values the member views read when they draw a member's state. */
object ContentRenderer {
    /** The server clock offset in seconds, which Member.isOffline takes to age the last update. */
    @JvmStatic
    val offlineTimeout: Int
        get() = ServerClock.offset
}
