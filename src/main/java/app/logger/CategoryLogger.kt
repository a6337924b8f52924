/*
 * Binds one category and tag so callers pass only a message; each level method forwards to
 * Logger.log, and only error can carry a throwable.
 */
package app.logger

/**
 * A logger scoped to a category.
 */
class CategoryLogger(
    private val category: LogCategory,
    private val tag: String?
) {
    fun debug(message: String) {
        Logger.log(LogLevel.DEBUG, category, tag, message, null)
    }

    fun info(message: String) {
        Logger.log(LogLevel.INFO, category, tag, message, null)
    }

    fun warn(message: String) {
        Logger.log(LogLevel.WARN, category, tag, message, null)
    }

    fun error(message: String, throwable: Throwable? = null) {
        Logger.log(LogLevel.ERROR, category, tag, message, throwable)
    }
}
