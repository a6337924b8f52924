package clock

/**
 * Seconds the device clock is off from the server's (X-ServerTime); 0 when within 30 seconds.
 */
object ServerClock {
    @JvmField
    var offset = 0

    /** The name the older interceptor (api/AppInterceptor) gives [offset]. */
    var serverTimeOffset: Int
        get() = offset
        set(value) { offset = value }
}
