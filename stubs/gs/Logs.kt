// Stand-in for the developer logger's types under another build's shortened package (gs): a log level (g_2) and a log filter (d_2) are the app's LogLevel and LogFilter.
package gs

typealias g_2 = app.logger.LogLevel
typealias d_2 = app.logger.LogFilter
