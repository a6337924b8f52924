package app.logger.ui

/** A one-off event of the log viewer: a file to share or a message to show. */
internal sealed interface ShareItem

/** The names the event collector uses for them. */
internal typealias LogEvent = ShareItem
internal typealias LogFileShare = FileShare
