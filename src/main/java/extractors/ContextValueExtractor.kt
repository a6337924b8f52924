package extractors

/** The version extractor a context component reads its value with: the listener adapter, whose kind picks the value. */
typealias ContextValueExtractor = app.ui3.ListenerAdapter
