package reports

/** The exported log report's app metadata (App's Logger config names it as its metadataProvider). */
typealias ReportBuilder = debuglog.DebugMetadata
