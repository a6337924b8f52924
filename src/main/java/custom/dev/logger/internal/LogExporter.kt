package custom.dev.logger.internal

/** The report builder under the name App.kt uses. */
internal typealias LogExporter = DebugReportBuilder
