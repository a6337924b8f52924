package app.logging

/** Where log lines go: BaseLogger filters by level and tag, then prints; TaggedLogger hands its lines here. */
interface LogSink {
    fun log(logLevel: LogLevel, tag: String, message: String, timestamp: Long)
}
