package logstorage

/** The log store and its writer under the names App.kt uses. */
internal typealias LogStorage = devlog.DevLogDatabase
internal typealias LogFileWriter = devlog.LogWriter
