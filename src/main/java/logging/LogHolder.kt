package logging

/** Holds the app's logger for Java callers (LogHolder.logger). */
object LogHolder {
    @JvmField
    val logger = Log2.logger
}
