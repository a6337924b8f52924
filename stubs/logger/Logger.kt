// Stand-in for an analytics SDK's logger interface and levels (renamed package logger), lowest level first.
package logger

enum class LogLevel { DEBUG, INFO, WARN, ERROR }

interface Logger {
    fun logOptOutSkip()

    fun error(message: String)

    fun warn(message: String)

    fun debug(message: String)
}
